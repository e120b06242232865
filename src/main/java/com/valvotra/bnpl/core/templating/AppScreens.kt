/*
 * Declares the string ids of screens and popups as compile-time constants, each tagged with the
 * imported annotation under the local alias RedirectType except the last one. The annotation
 * arguments attach metadata to each id: a result type (success or error, full screen or popup), an
 * analytics event name and style or a flag saying the event equals the id, and version, templating
 * and dynamic-prefix flags. The object only declares these values and reads none of them, so their
 * meaning lies with whatever reads the annotation. Because every member is const, its string is
 * inlined where it is used, so changing a value needs every user rebuilt.
 */
package com.valvotra.bnpl.core.templating

import app.galvetec.GalveTec as RedirectType
import app.galvetec.ResultType

/**
 * Список экранов/попапов, используемых в шаблонизаторе текстов.
 */
object AppScreens {

    /**
     * A bare annotation, as here, leaves every argument at the annotation's declared default. That
     * means this id has no result type and no analytics names of its own.
     */
    @RedirectType
    const val UPGRADE_DEVICE_SCREEN = "upgrade_device_screen"

    @RedirectType
    const val UPGRADE_APP_SCREEN = "upgrade_app_screen"

    @RedirectType
    const val AUTHORIZATION_SMS_SCREEN = "authorization_sms_screen"

    @RedirectType
    const val AUTHORIZATION_SCREEN = "authorization_screen"

    @RedirectType
    const val REGISTRATION_SCREEN = "registration_screen"

    /**
     * Sets version = 2. Only this id and the order move, universal option confirmation and delete
     * account confirm ids set a version.
     */
    @RedirectType(version = 2)
    const val PROFILE_SCREEN = "profile_screen"

    @RedirectType
    const val SETTINGS_SCREEN = "settings_screen"

    @RedirectType(version = 2)
    const val ORDER_MOVE_SCREEN = "order_move_screen"

    @RedirectType(version = 2)
    const val ORDER_MOVE_CONFIRMATION_SCREEN = "order_move_confirmation_screen"

    @RedirectType
    const val ORDER_RESTRUCTURING_OPTION_SCREEN = "order_restructuring_option_screen"

    @RedirectType
    const val ORDER_RESTRUCTURING_OPTION_CONFIRMATION_SCREEN =
            "order_restructuring_option_confirmation_screen"

    /**
     * The value ends in "offert", unlike the constant name, so any string match must use the value
     * exactly as written; the next constant's value has the same spelling.
     */
    @RedirectType
    const val SPECIAL_SCREEN_OFFER = "special_screen_offert"

    @RedirectType
    const val SPECIAL_SCREEN_SHIFT_ALFA_OFFER = "special_screen_shift_alfa_offert"

    @RedirectType
    const val SPECIAL_SCREEN_SHIFT_ALFA_ADD_CARD = "special_screen_shift_alfa_addcard"

    @RedirectType
    const val SPECIAL_SCREEN_DISCOUNT = "special_screen_discount"

    @RedirectType
    const val SPECIAL_SCREEN_DISCOUNT_ADD_CARD = "special_screen_discount_addcard"

    @RedirectType
    const val SPECIAL_SCREEN_ADD_CARD = "special_screen_addcard"

    @RedirectType
    const val SPECIAL_SCREEN_ALFA = "special_screen_alfa"

    /**
     * These three values start with "add_card_screen_" and end with "_completed", in a word order
     * different from their constant names.
     */
    @RedirectType
    const val SCREEN_SPECIAL_ADD_ALFA_CARD_COMPLETED_ID =
            "add_card_screen_special_completed"

    @RedirectType
    const val SCREEN_SHIFT_ADD_ALFA_CARD_COMPLETED_ID = "add_card_screen_shift_alfa_completed"

    @RedirectType
    const val SCREEN_DISCOUNT_SPECIAL_ADD_ALFA_CARD_COMPLETED_ID =
            "add_card_screen_discount_special_completed"

    /**
     * Sets isAnalyticsEventSameAsScreenId = true and gives no analyticsEventName or
     * analyticsEventStyle.
     */
    @RedirectType(isAnalyticsEventSameAsScreenId = true, type = ResultType.SUCCESS_POPUP)
    const val ORDER_NUMBER_COPIED_SUCCESS_POPUP = "order_number_copied_success_popup"

    @RedirectType
    const val ADD_CARD_CONFIRMATION_DIALOG_SCREEN = "add_card_confirmation_dialog_screen"

    /**
     * This popup and ADD_CARD_SCREEN_SUCCESS below share the event name "add_card_screen_success".
     * They differ only in style and in result type, SUCCESS_POPUP here and SUCCESS there.
     */
    @RedirectType(
            analyticsEventName = "add_card_screen_success",
            analyticsEventStyle = "add_card_screen_success_popup", type = ResultType.SUCCESS_POPUP
    )
    const val ADD_CARD_SCREEN_SUCCESS_POPUP = "add_card_screen_success_popup"

    @RedirectType(
            analyticsEventName = "add_card_screen_success",
            analyticsEventStyle = "add_card_screen_success", type = ResultType.SUCCESS
    )
    const val ADD_CARD_SCREEN_SUCCESS = "add_card_screen_success"

    /**
     * Same pattern as the add-card success pair: ERROR_ADD_CARD and ERROR_ADD_CARD_POPUP share an
     * event name and differ in style and in type, ERROR versus ERROR_POPUP.
     */
    @RedirectType(
            analyticsEventName = "error_screen_httpXxx_fail",
            analyticsEventStyle = "error_add_card", type = ResultType.ERROR
    )
    const val ERROR_ADD_CARD = "error_add_card"

    @RedirectType(
            analyticsEventName = "error_screen_httpXxx_fail",
            analyticsEventStyle = "error_add_card_popup", type = ResultType.ERROR_POPUP
    )
    const val ERROR_ADD_CARD_POPUP = "error_add_card_popup"

    /**
     * Shares the event name "error_connection" with the next constant and with
     * ERROR_NO_INTERNET_POPUP. Its style "error_no_internet" has no "_popup" suffix, while
     * ERROR_NO_INTERNET_POPUP uses "error_no_internet_popup".
     */
    @RedirectType(
            analyticsEventName = "error_connection", analyticsEventStyle = "error_no_internet",
            type = ResultType.ERROR_POPUP
    )
    const val ERROR_CONNECTION_POPUP = "error_connection_popup"

    @RedirectType(
            analyticsEventName = "error_connection", analyticsEventStyle = "error_api_no_answer_popup",
            type = ResultType.ERROR_POPUP
    )
    const val ERROR_API_NO_ANSWER_POPUP = "error_api_no_answer_popup"

    @RedirectType(
            analyticsEventName = "screen_success",
            analyticsEventStyle = "success_connection_popup", type = ResultType.SUCCESS_POPUP
    )
    const val SUCCESS_CONNECTION_POPUP = "success_connection_popup"

    @RedirectType(
            analyticsEventName = "error_payment_sbp", analyticsEventStyle = "error_payment_sbp_popup",
            type = ResultType.ERROR_POPUP
    )
    const val ERROR_PAYMENT_SBP_POPUP = "error_payment_sbp_popup"

    @RedirectType(
            analyticsEventName = "acquiring_not_available",
            analyticsEventStyle = "error_acquiring_not_available_popup",
            type = ResultType.ERROR_POPUP
    )
    const val ERROR_ACQUIRING_NOT_AVAILABLE_POPUP = "error_acquiring_not_available_popup"

    @RedirectType(
            analyticsEventName = "error_screen_httpXxx_fail",
            analyticsEventStyle = "error_option_payment_popup", type = ResultType.ERROR_POPUP
    )
    const val ERROR_OPTION_PAYMENT_POPUP = "error_option_payment_popup"

    /**
     * The event name "error_screen_httpXxx_fail" is reused by card, option payment, registration,
     * token, delete, payment, card lock and limit errors. Only analyticsEventStyle tells these ids
     * apart.
     */
    @RedirectType(
            analyticsEventName = "error_screen_httpXxx_fail",
            analyticsEventStyle = "error_registration_double_fail", type = ResultType.ERROR
    )
    const val ERROR_REGISTRATION_DOUBLE_FAIL = "error_registration_double_fail"

    @RedirectType(
            analyticsEventName = "error_screen_httpXxx_fail",
            analyticsEventStyle = "error_no_token", type = ResultType.ERROR
    )
    const val ERROR_NO_TOKEN = "error_no_token"

    /**
     * The style "error_screen_delete" drops the "_popup" suffix that the id carries, so style and
     * id differ here.
     */
    @RedirectType(
            analyticsEventName = "error_screen_httpXxx_fail",
            analyticsEventStyle = "error_screen_delete", type = ResultType.ERROR_POPUP
    )
    const val ERROR_SCREEN_DELETE_POPUP = "error_screen_delete_popup"

    /**
     * Five ids share the event name "error_screen_business". The UI fail and auth id no-data ids
     * are ERROR, and the other three are ERROR_POPUP.
     */
    @RedirectType(
            analyticsEventName = "error_screen_business",
            analyticsEventStyle = "error_screen_business_popup", type = ResultType.ERROR_POPUP
    )
    const val ERROR_SCREEN_BUSINESS_POPUP = "error_screen_business_popup"

    @RedirectType(
            analyticsEventName = "error_screen_business",
            analyticsEventStyle = "error_screen_ui_fail", type = ResultType.ERROR
    )
    const val ERROR_SCREEN_UI_FAIL = "error_screen_ui_fail"

    @RedirectType(
            analyticsEventName = "error_screen_business",
            analyticsEventStyle = "error_screen_auth_id_no_data", type = ResultType.ERROR
    )
    const val ERROR_SCREEN_AUTH_ID_NO_DATA = "error_screen_auth_id_no_data"

    @RedirectType(
            analyticsEventName = "error_screen_business",
            analyticsEventStyle = "error_screen_auth_id_popup", type = ResultType.ERROR_POPUP
    )
    const val ERROR_SCREEN_AUTH_ID_POPUP = "error_screen_auth_id_popup"

    @RedirectType(
            analyticsEventName = "error_screen_business",
            analyticsEventStyle = "error_screen_business_fail_popup", type = ResultType.ERROR_POPUP
    )
    const val ERROR_SCREEN_BUSINESS_FAIL_POPUP = "error_screen_business_fail_popup"

    @RedirectType(
            analyticsEventName = "error_screen_httpXxx_fail",
            analyticsEventStyle = "error_screen_httpXxx_fail_popup", type = ResultType.ERROR_POPUP
    )
    const val ERROR_SCREEN_HTTPXXX_FAIL_POPUP = "error_screen_httpXxx_fail_popup"

    @RedirectType(
            analyticsEventName = "error_screen_httpXxx_fail",
            analyticsEventStyle = "error_payment_popup", type = ResultType.ERROR_POPUP
    )
    const val ERROR_PAYMENT_POPUP = "error_payment_popup"

    /**
     * Compare with ERROR_CONNECTION_POPUP above: same event name and result type, different style.
     */
    @RedirectType(
            analyticsEventName = "error_connection", analyticsEventStyle = "error_no_internet_popup",
            type = ResultType.ERROR_POPUP
    )
    const val ERROR_NO_INTERNET_POPUP = "error_no_internet_popup"

    @RedirectType
    const val PERSONAL_DATA_DATE_OF_BIRTH_CHANGE_SCREEN =
            "personal_data_date_of_birth_change"

    /**
     * Each personal data success popup uses the event name "screen_success" with a style equal to
     * its own id string.
     */
    @RedirectType(
            analyticsEventName = "screen_success",
            analyticsEventStyle = "personal_data_date_of_birth_change_success_popup",
            type = ResultType.SUCCESS_POPUP
    )
    const val PERSONAL_DATA_DATE_OF_BIRTH_CHANGE_SUCCESS_POPUP =
            "personal_data_date_of_birth_change_success_popup"

    @RedirectType
    const val PERSONAL_DATA_EMAIL_CHANGE_SCREEN = "personal_data_email_change"

    @RedirectType(
            analyticsEventName = "screen_success",
            analyticsEventStyle = "personal_data_email_change_success_popup",
            type = ResultType.SUCCESS_POPUP
    )
    const val PERSONAL_DATA_EMAIL_CHANGE_SUCCESS_POPUP =
            "personal_data_email_change_success_popup"

    @RedirectType
    const val PERSONAL_DATA_FULL_NAME_CHANGE_SCREEN =
            "personal_data_full_name_change"

    @RedirectType(
            analyticsEventName = "screen_success",
            analyticsEventStyle = "personal_data_full_name_change_success_popup",
            type = ResultType.SUCCESS_POPUP
    )
    const val PERSONAL_DATA_FULL_NAME_CHANGE_SUCCESS_POPUP =
            "personal_data_full_name_change_success_popup"

    @RedirectType
    const val PERSONAL_DATA_SCREEN = "personal_data"

    @RedirectType
    const val APP_REVIEW_SCREEN = "app_review_screen"

    @RedirectType
    const val APP_RATING_SCREEN = "app_rating_screen"

    /**
     * Named arguments make the order irrelevant, so this tag means the same as the one on
     * ORDER_NUMBER_COPIED_SUCCESS_POPUP.
     */
    @RedirectType(type = ResultType.SUCCESS_POPUP, isAnalyticsEventSameAsScreenId = true)
    const val APP_REVIEW_SUCCESS_SCREEN_POPUP = "app_review_success_screen_popup"

    /**
     * FINE_PAY_SUCCESS_SCREEN_POPUP and PAY_SUCCESS_SCREEN_POPUP carry identical annotation
     * arguments. The "_v2.0.0" suffix in the fine id is part of the id string, not the
     * annotation's version argument.
     */
    @RedirectType(
            analyticsEventName = "screen_success",
            analyticsEventStyle = "pay_success_screen_popup", type = ResultType.SUCCESS_POPUP
    )
    const val FINE_PAY_SUCCESS_SCREEN_POPUP = "fine_pay_success_screen_popup_v2.0.0"

    @RedirectType(
            analyticsEventName = "screen_success",
            analyticsEventStyle = "pay_success_screen_popup", type = ResultType.SUCCESS_POPUP
    )
    const val PAY_SUCCESS_SCREEN_POPUP = "pay_success_screen_popup"

    /**
     * Unlike the non-SBP pair above, the fine and plain SBP success popups have different styles,
     * "fine_pay_success_sbp_screen_popup" and "pay_success_sbp_screen_popup".
     */
    @RedirectType(
            analyticsEventName = "screen_success",
            analyticsEventStyle = "fine_pay_success_sbp_screen_popup",
            type = ResultType.SUCCESS_POPUP
    )
    const val FINE_PAY_SUCCESS_SBP_SCREEN_POPUP =
            "fine_pay_success_sbp_screen_popup_v2.0.0"

    @RedirectType(
            analyticsEventName = "screen_success",
            analyticsEventStyle = "pay_success_sbp_screen_popup",
            type = ResultType.SUCCESS_POPUP
    )
    const val PAY_SUCCESS_SBP_SCREEN_POPUP = "pay_success_sbp_screen_popup"

    @RedirectType(
            analyticsEventName = "personal_data_change_error",
            analyticsEventStyle = "personal_data_change_error_popup", type = ResultType.ERROR_POPUP
    )
    const val PERSONAL_DATA_CHANGE_ERROR_POPUP = "personal_data_change_error_popup"

    /**
     * The constant name and the value order their words differently. The style
     * "error_required_number_exceeded" matches neither of them.
     */
    @RedirectType(
            analyticsEventName = "error_screen_httpXxx_fail",
            analyticsEventStyle = "error_required_number_exceeded", type = ResultType.ERROR_POPUP
    )
    const val REQUIRED_NUMBER_EXCEEDED_ERROR_POPUP =
            "required_number_exceeded_error_popup"

    /**
     * The four "_buy_screen_completed_popup" ids are tagged in three ways. Split and shift use
     * "screen_success", restructuring uses its own id as the event, and date uses
     * "date_buy_screen".
     */
    @RedirectType(
            analyticsEventName = "screen_success",
            analyticsEventStyle = "split_buy_screen_completed_popup", type = ResultType.SUCCESS_POPUP
    )
    const val SPLIT_BUY_SCREEN_COMPLETED_POPUP = "split_buy_screen_completed_popup"

    @RedirectType(isAnalyticsEventSameAsScreenId = true, type = ResultType.SUCCESS_POPUP)
    const val RESTRUCTURING_BUY_SCREEN_COMPLETED_POPUP =
            "restructuring_buy_screen_completed_popup"

    @RedirectType(
            analyticsEventName = "screen_success",
            analyticsEventStyle = "shift_buy_screen_completed_popup", type = ResultType.SUCCESS_POPUP
    )
    const val SHIFT_BUY_SCREEN_COMPLETED_POPUP = "shift_buy_screen_completed_popup"

    @RedirectType(
            analyticsEventName = "date_buy_screen",
            analyticsEventStyle = "date_buy_screen_completed_popup", type = ResultType.SUCCESS_POPUP
    )
    const val DATE_BUY_SCREEN_COMPLETED_POPUP = "date_buy_screen_completed_popup"

    /**
     * The value is just "main_screen"; the "ORDERS" part of the name does not appear in the
     * string.
     */
    @RedirectType
    const val MAIN_SCREEN_ORDERS = "main_screen"

    @RedirectType
    const val DELETE_CARD = "delete_card"

    @RedirectType
    const val PUSH_INIT_SCREEN = "push_init_screen"

    /**
     * This is the only constant with isDynamicScreenPrefix = true. Its name calls the value an id
     * prefix rather than a full id.
     */
    @RedirectType(isDynamicScreenPrefix = true)
    const val PERSONAL_OFFER_DYNAMIC_SCREEN_ID_PREFIX =
            "personal_offer_screen"

    /**
     * Sets isUsingInTemplating = false, although the object's doc lists it among templating
     * screens. ORDER_PAYMENT_CONFIRMATION_SCREEN, ORDER_NO_PAYMENT_SCREEN and
     * ORDER_DETAILS_ONBOARDING set the same flag.
     */
    @RedirectType(isUsingInTemplating = false)
    const val ORDER_PAYMENT_SCREEN = "order_payment_screen"

    @RedirectType
    const val ORDER_DATE_PICKER_SCREEN =
            "order_date_datepicker_screen"

    @RedirectType
    const val ORDER_UNIVERSAL_OPTION_SCREEN = "order_universal_option_screen"

    @RedirectType(version = 2)
    const val ORDER_UNIVERSAL_OPTION_CONFIRMATION_SCREEN =
            "order_universal_option_confirmation_screen"

    /**
     * The value is "order_payment_screen_lock", without "confirmation". Unlike
     * ORDER_PAYMENT_CONFIRMATION_SCREEN, this id keeps the templating flag at its default.
     */
    @RedirectType
    const val ORDER_PAYMENT_CONFIRMATION_SCREEN_LOCK =
            "order_payment_screen_lock"

    @RedirectType(isUsingInTemplating = false)
    const val ORDER_PAYMENT_CONFIRMATION_SCREEN =
            "order_payment_confirmation_screen"

    @RedirectType(isUsingInTemplating = false)
    const val ORDER_NO_PAYMENT_SCREEN = "order_no_payment_screen"

    @RedirectType
    const val FULL_ORDER_INFO_SCREEN_ID = "full_order_info_screen"

    /**
     * An ERROR-type id whose analytics event is its own id string, with no separate name or style.
     */
    @RedirectType(isAnalyticsEventSameAsScreenId = true, type = ResultType.ERROR)
    const val ERROR_SCREEN_LOYALTY = "error_screen_loyalty"

    @RedirectType
    const val DELETE_ACCOUNT_SCREEN = "delete_account_screen"

    @RedirectType(version = 2)
    const val DELETE_ACCOUNT_CONFIRM_SCREEN =
            "delete_account_confirm_screen"

    @RedirectType(
            isAnalyticsEventSameAsScreenId = true, type = ResultType.ERROR
    )
    /**
     * The value "error_screen_delete_account_fail" is longer than the constant name, and with
     * isAnalyticsEventSameAsScreenId set, that full string is what the event reflects.
     */
    const val ERROR_DELETE_ACCOUNT = "error_screen_delete_account_fail"

    @RedirectType
    const val ORDER_PROMO_SCREEN = "order_promo_screen"

    @RedirectType(isAnalyticsEventSameAsScreenId = true, type = ResultType.ERROR_POPUP)
    const val ERROR_SCREEN_BANK_NOT_FOUND_POPUP = "error_screen_bank_not_found_popup"

    /**
     * DELETE_CARD above has a bare annotation, while this lock variant is typed ERROR and reuses
     * the "error_screen_httpXxx_fail" event name.
     */
    @RedirectType(
            analyticsEventName = "error_screen_httpXxx_fail",
            analyticsEventStyle = "delete_card_lock", type = ResultType.ERROR
    )
    const val DELETE_CARD_LOCK = "delete_card_lock"

    @RedirectType(
            isAnalyticsEventSameAsScreenId = true,
            type = ResultType.ERROR
    )
    /**
     * A catch-all-named ERROR id that uses its own string as the analytics event.
     */
    const val OTHER_ERRORS = "other_errors"

    @RedirectType(isUsingInTemplating = false)
    const val ORDER_DETAILS_ONBOARDING = "order_details_onboarding"

    /**
     * This is the only constant in the object with no RedirectType annotation, so nothing that
     * reads that annotation gets any metadata for this id.
     */
    const val JUICY_PERMISSIONS_SCREENS = "juicy_permissions_screens"
}
