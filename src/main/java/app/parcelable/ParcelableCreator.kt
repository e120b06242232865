/*
 * Rebuilds many unrelated Parcelable types from a Parcel with one Creator class, where
 * creatorIndex picks the type. Each branch reads values strictly in sequence, so its order of
 * reads must match the order the values were written. Several branches share one encoding for
 * optional values: a leading int flag, then the value only when the flag is nonzero. Nested
 * objects are read either through another type's CREATOR inline or through readParcelable with a
 * class loader. newArray uses the same index-to-type mapping, and any index outside 0 to 28 falls
 * to AlfaUnbinded.
 */
package app.parcelable

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.holder.ParcelableHolder
import app.intent.IntentResult
import app.intent.IntentSenderRequest
import app.intvalue.IntValue
import app.login.BankIdType
import app.loyalty.AlfaUnbinded
import app.memorycache.CacheKey
import app.result3.RedesignResultScreenComponents
import com.google.android.material.datepicker.b_2
import com.google.android.material.datepicker.d_2
import com.google.android.material.datepicker.m_2
import com.valvotra.bnpl.data.local.entity.BankId
import com.valvotra.bnpl.data.local.entity.Banner
import com.valvotra.bnpl.data.local.entity.ClientBankInfo
import com.valvotra.bnpl.data.local.entity.Notification
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderBaseParams
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderParams
import com.valvotra.bnpl.presentation.module.result.ResultConfig
import com.valvotra.bnpl.presentation.module.result.redesign.DialogResultScreenComponents
import com.valvotra.bnpl.presentation.module.result.redesign.PopupResultScreenComponents
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput
import com.valvotra.bnpl.profile.presentation.editdata.navigation.ProfileEditDataArgs
import template.DeeplinkTemplate
import template.UrlTemplate
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * One instance serves one type, chosen by creatorIndex; both methods must map an index to the same
 * type, for example 2 to CacheKey.
 */
class ParcelableCreator(val creatorIndex: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when(creatorIndex) {
            0 -> {
                // Reads two ints, then a flag where only 1 means true, then a length-prefixed int
                // array.
                SavedPositions().apply {
                    firstPosition = parcel.readInt()
                    secondPosition = parcel.readInt()
                    hasPositions = parcel.readInt() == 1
                    val positionsSize = parcel.readInt()
                    // readIntArray needs an array of exactly the written length. For a length of 0
                    // or less nothing more is read and positions keeps its default value. For
                    // example, a length of 3 reads three more ints.
                    if (positionsSize > 0) {
                        val arr = IntArray(positionsSize)
                        parcel.readIntArray(arr)
                        this@apply.positions = arr
                    }
                }
            }
            // Read order is selectedIndex, offset, the ids block, the extras block, three flags,
            // then the items list; each array block is a count followed by that many ints.
            1 -> SavedStateData().apply {
                selectedIndex = parcel.readInt()
                offset = parcel.readInt()
                idsCount = parcel.readInt()
                if (idsCount > 0) {
                    val arr = IntArray(idsCount)
                    parcel.readIntArray(arr)
                    this@apply.ids = arr
                }
                extraCount = parcel.readInt()
                if (extraCount > 0) {
                    val extras = IntArray(extraCount)
                    parcel.readIntArray(extras)
                    this@apply.extras = extras
                }
                // These three flags count as true only when the stored int equals 1; any other
                // value, including 2, reads as false.
                isExpanded = parcel.readInt() == 1
                isLoaded = parcel.readInt() == 1
                isDirty = parcel.readInt() == 1
                // The list's elements are loaded with the class loader of SavedPositions.
                items = parcel.readArrayList(SavedPositions::class.java.classLoader)
            }
            2 -> {
                // A string written as null makes the !! throw a NullPointerException; the same
                // applies to every key and value in the loop below.
                val str = parcel.readString()!!
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in parcel order. If a key repeats, the later value
                // replaces the earlier one, so the map can end up smaller than the written count.
                val linkedHashMap = LinkedHashMap<String, String>(size)

                for (i in 0 until size) {
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    linkedHashMap[key] = value
                }
                CacheKey(str, linkedHashMap)
            }
            3 -> {
                // A null list written to the parcel comes back as null here.
                val imageUrls = parcel.createStringArrayList()
                val selectedIndex = parcel.readInt()
                val storeName = parcel.readString()
                val storeId = parcel.readString()
                val productName = parcel.readString()
                val productId = parcel.readString()

                GalleryScreenInput(
                    imageUrls = imageUrls,
                    selectedIndex = selectedIndex,
                    storeName = storeName,
                    storeId = storeId,
                    productName = productName,
                    productId = productId,
                    isProductInWishlist = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }
            4 -> {
                // The constructor reads its own part of the parcel first, so index must be the
                // last value written for this type.
                ParcelableHolder(parcel).apply {
                    index = parcel.readInt()
                }
            }
            5 -> {
                // All reading for this type, and for branches 6 and 9, happens inside the
                // constructor that takes the parcel.
                androidx.fragment.app.b_2(parcel)
            }
            6 -> {
                androidx.fragment.app.c_2(parcel)
            }
            7 -> {
                androidx.fragment.app.g0_2().apply {
                    a = parcel.readString()
                    b = parcel.readInt()
                }
            }
            8 -> {
                // The defaults assigned to e, f and g are replaced by reads later in the same
                // block. The nested typed array and lists use the CREATORs of the types built in
                // branches 5, 6 and 7.
                androidx.fragment.app.o0_2().apply {
                    e = null
                    f = ArrayList()
                    g = ArrayList()
                    a = parcel.createStringArrayList()
                    b = parcel.createStringArrayList()
                    c = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR)
                    d = parcel.readInt()
                    e = parcel.readString()
                    f = parcel.createStringArrayList()
                    g = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR)
                    h = parcel.createTypedArrayList(androidx.fragment.app.g0_2.CREATOR)
                }
            }
            9 -> {
                androidx.fragment.app.t0_2(parcel)
            }
            10 -> {
                // Four parcelables are read in stream order, but the fourth one read (datePoint)
                // is passed as the third constructor argument, ahead of thirdMonth. The trailing
                // int is read last.
                val firstMonth = parcel.readParcelable<m_2>(m_2::class.java.classLoader)
                val secondMonth = parcel.readParcelable<m_2>(m_2::class.java.classLoader)
                val thirdMonth = parcel.readParcelable<m_2>(m_2::class.java.classLoader)
                val datePoint = parcel.readParcelable<d_2>(d_2::class.java.classLoader)
                b_2(
                    firstMonth,
                    secondMonth,
                    datePoint,
                    thirdMonth,
                    parcel.readInt()
                )
            }
            11 -> {
                // Built from one long.
                d_2(parcel.readLong())
            }
            12 -> {
                // Two ints are passed in read order to the factory method a.
                m_2.a(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }
            13 -> {
                // The text before the template comes first, then the nested template, which is
                // loaded with this class's loader; branch 14 uses the same layout.
                DeeplinkTemplate(
                    previousText = parcel.readString(),
                    template = parcel.readParcelable(DeeplinkTemplate::class.java.classLoader)
                )
            }
            14 -> {
                UrlTemplate(
                    previousText = parcel.readString(),
                    template = parcel.readParcelable(UrlTemplate::class.java.classLoader)
                )
            }
            15 -> {
                // The constructor reads first. readValue then reads a type-tagged value, so a null
                // written with writeValue comes back as null; a stored non-Int value makes the
                // cast throw.
                IntValue(parcel).apply {
                    value = parcel.readValue(IntValue::class.java.classLoader) as Int?
                }
            }
            16 -> {
                IntentResult(
                    resultCode = parcel.readInt(),
                    data = parcel.run { if (readInt() == 0) null else Intent.CREATOR.createFromParcel(this) }
                )
            }
            17 -> {
                IntentSenderRequest(
                    intentSender = parcel.readParcelable(IntentSender::class.java.classLoader)!!,
                    fillInIntent = parcel.readParcelable(Intent::class.java.classLoader),
                    flagsMask = parcel.readInt(),
                    flagsValues = parcel.readInt()
                )
            }
            18 -> {
                QrWebOfflineOrderBaseParams(
                    tenantId = parcel.readString(),
                    transaction = parcel.readString(),
                    isRecovery = parcel.run { if (readInt() == 0) null else readInt() != 0 },
                )
            }
            19 -> {
                QrWebOfflineOrderParams(
                    tenantId = parcel.readString(),
                    exchangeTransaction = parcel.readString(),
                    unbindTimeMs = parcel.readLong(),
                    baseParams = QrWebOfflineOrderBaseParams.CREATOR.createFromParcel(parcel),
                    orderDetails = parcel.readString(),
                )
            }
            20 -> {
                ResultConfig(
                    resultState = parcel.readInt(),
                    description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    descriptionMaxLines = parcel.readInt(),
                    image = parcel.run { if (readInt() == 0) null else ImageConfig.CREATOR.createFromParcel(this) },
                    moreDetailsLabel = parcel.readString(),
                    moreDetailsDeeplink = parcel.readInt(),
                    innerSchemeErrorTipMessageText = parcel.run { if (readInt() == 0) null else readInt() },
                    moreDetailsLabelComponent = parcel.readParcelable(ResultConfig::class.java.classLoader),
                    title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    titleMaxLines = parcel.run { if (readInt() == 0) null else readInt() },
                    lawStatement = parcel.run { if (readInt() == 0) null else readInt() },
                    primaryButtonLabel = parcel.readString(),
                    primaryButtonLabelComponent = parcel.readParcelable(ResultConfig::class.java.classLoader),
                    primaryButtonDeeplink = parcel.readInt(),
                    primaryButtonConfig = parcel.run { if (readInt() == 0) null else ButtonConfig.CREATOR.createFromParcel(this) },
                    eventToSend = parcel.readParcelable(ResultConfig::class.java.classLoader),
                    flowID = parcel.readInt(),
                    finalCode = parcel.readInt(),
                    showCloseButton = parcel.run { if (readInt() == 0) null else readInt() != 0 },
                    isResumable = parcel.run { if (readInt() == 0) null else readInt() != 0 },
                )
            }
            21 -> {
                DialogResultScreenComponents(
                    image = parcel.run { if (readInt() == 0) null else ImageConfig.CREATOR.createFromParcel(this) },
                    title = parcel.readParcelable(DialogResultScreenComponents::class.java.classLoader),
                    message = parcel.readParcelable(DialogResultScreenComponents::class.java.classLoader),
                    messageAction = parcel.readParcelable(DialogResultScreenComponents::class.java.classLoader),
                    okComponent = parcel.run { if (readInt() == 0) null else ButtonConfig.CREATOR.createFromParcel(this) },
                    closeButton = parcel.run { if (readInt() == 0) null else ButtonConfig.CREATOR.createFromParcel(this) },
                )
            }
            22 -> {
                PopupResultScreenComponents(
                    title = parcel.readParcelable(PopupResultScreenComponents::class.java.classLoader),
                    okComponent = ButtonConfig.CREATOR.createFromParcel(parcel),
                    closeButton = parcel.run { if (readInt() == 0) null else ButtonConfig.CREATOR.createFromParcel(this) }
                )
            }
            23 -> {
                RedesignResultConfig(
                    component = RedesignResultScreenComponents.CREATOR.createFromParcel(parcel),
                    onCloseCallbackParams = parcel.run { if (readInt() == 0) null else OnCloseCallbackParams.CREATOR.createFromParcel(this) },
                )
            }
            24 -> {
                RedesignResultScreenComponents(
                    screenId = parcel.readString(),
                    maxRedirectTimeoutMillis = parcel.readLong(),
                    isCountdownAllowed = parcel.readInt() != 0,
                    popupElement = parcel.run { if (readInt() == 0) null else PopupResultScreenComponents.CREATOR.createFromParcel(this) },
                    dialogElement = parcel.run { if (readInt() == 0) null else DialogResultScreenComponents.CREATOR.createFromParcel(this) },
                )
            }
            25 -> {
                ProfileEditDataArgs(
                    firstName = parcel.readString(),
                    lastName = parcel.readString(),
                    patronymic = parcel.readString(),
                    phone = parcel.readString(),
                    gender = parcel.readString(),
                    birthDate = parcel.readString(),
                )
            }
            26 -> {
                BankId(
                    type = BankIdType.valueOf(parcel.readString()!!),
                    bankId = parcel.readString(),
                    from = parcel.readString(),
                    bankUrl = parcel.readString()
                )
            }
            27 -> {
                Banner(
                    type = parcel.readString(),
                    message = parcel.readString(),
                    image = parcel.readString(),
                    code = parcel.readInt(),
                    needToHandle = parcel.readInt() != 0,
                    profileNotification = Notification.CREATOR.createFromParcel(parcel),
                )
            }
            28 -> {
                ClientBankInfo(
                    bankId = parcel.readLong(),
                    clientId = parcel.readString(),
                    requestId = parcel.readString(),
                    bankInfo = parcel.readString(),
                    bankStatus = parcel.readString(),
                    createDate = parcel.readString(),
                    updateDate = parcel.readString(),
                    bankAccountNumber = parcel.readString(),
                    linkedAccount = parcel.readInt() != 0,
                )
            }
            else -> {
                // One int is read and discarded so the parcel position moves past it, and the
                // fixed AlfaUnbinded value is returned.
                parcel.readInt()
                AlfaUnbinded
            }
        }
    }

    /**
     * Returns an array of nulls with the requested length. Its element type follows the same index
     * mapping as createFromParcel, so it matches the objects that method builds.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when(creatorIndex) {
            0 -> arrayOfNulls<SavedPositions>(size)
            1 -> arrayOfNulls<SavedStateData>(size)
            2 -> arrayOfNulls<CacheKey>(size)
            3 -> arrayOfNulls<GalleryScreenInput>(size)
            4 -> arrayOfNulls<ParcelableHolder>(size)
            5 -> arrayOfNulls<androidx.fragment.app.b_2>(size)
            6 -> arrayOfNulls<androidx.fragment.app.c_2>(size)
            7 -> arrayOfNulls<androidx.fragment.app.g0_2>(size)
            8 -> arrayOfNulls<androidx.fragment.app.o0_2>(size)
            9 -> arrayOfNulls<androidx.fragment.app.t0_2>(size)
            10 -> arrayOfNulls<b_2>(size)
            11 -> arrayOfNulls<d_2>(size)
            12 -> arrayOfNulls<m_2>(size)
            13 -> arrayOfNulls<DeeplinkTemplate>(size)
            14 -> arrayOfNulls<UrlTemplate>(size)
            15 -> arrayOfNulls<IntValue>(size)
            16 -> arrayOfNulls<IntentResult>(size)
            17 -> arrayOfNulls<IntentSenderRequest>(size)
            18 -> arrayOfNulls<QrWebOfflineOrderBaseParams>(size)
            19 -> arrayOfNulls<QrWebOfflineOrderParams>(size)
            20 -> arrayOfNulls<ResultConfig>(size)
            21 -> arrayOfNulls<DialogResultScreenComponents>(size)
            22 -> arrayOfNulls<PopupResultScreenComponents>(size)
            23 -> arrayOfNulls<RedesignResultConfig>(size)
            24 -> arrayOfNulls<RedesignResultScreenComponents>(size)
            25 -> arrayOfNulls<ProfileEditDataArgs>(size)
            26 -> arrayOfNulls<BankId>(size)
            27 -> arrayOfNulls<Banner>(size)
            28 -> arrayOfNulls<ClientBankInfo>(size)
            else -> arrayOfNulls<AlfaUnbinded>(size)
        }
    }
}
