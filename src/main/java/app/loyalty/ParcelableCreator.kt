/*
 * Rebuilds many unrelated parcelable classes through a single Parcelable.Creator, choosing the
 * class by the integer given at construction. createFromParcel reads fields in a fixed order that
 * must mirror the order in which the matching writeToParcel wrote them, and newArray allocates a
 * typed array for the same class. Nested values are read inline, through other classes' CREATOR
 * fields, or through creatorOf, which fetches a class's static CREATOR by reflection. Kotlin
 * evaluates constructor arguments left to right, and that is what makes each branch consume the
 * parcel in writing order.
 */
package app.loyalty

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.versionedparcelable.ParcelImpl
import analytics.Action
import analytics.AnalyticsEventAction
import app.login.BankIdType
import app.resultscreen.ReloadAction
import action.ButtonType
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.core.view.ThemeMode
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData
import com.valvotra.bnpl.data.local.entity.partnersdirectory.Badge
import com.valvotra.bnpl.data.local.entity.partnersdirectory.PartnerUrl
import com.valvotra.bnpl.data.local.entity.partnersdirectory.RedirectBanner
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebLandingParams
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import offline.OfflinePartner
import savedstate.ParcelFlag
import navigation.DeepLinkTemplate
import template.UrlTemplate
import webmode.WebMode

// Shared creator; [type] selects which parcelable class is read or allocated.
class ParcelableCreator<T>(size: Int) : Parcelable.Creator<T> {

    /**
     * Set once from the constructor argument and never changed, so one instance always reads and
     * allocates the same class; CardAdded, Client, NoCard, NotClient and Undefined use 0 to 4.
     */
    val type: Int = size

    /**
     * Reads exactly the fields the selected class wrote, in the same order; one missing or extra
     * read shifts every later field. The result is cast to T unchecked, so a creator whose T does
     * not match its number fails only where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when(type) {
            0 -> {
                // The singletons write one placeholder int; it is read and dropped so the parcel
                // position ends where the writer left it, and the shared instance is returned.
                parcel.readInt()
                CardAdded
            }
            1 -> {
                parcel.readInt()
                Client
            }
            2 -> {
                parcel.readInt()
                NoCard
            }
            3 -> {
                parcel.readInt()
                NotClient
            }
            4 -> {
                // Undefined writes only its code; a null string here throws from !! rather than
                // building an Undefined with a null code.
                Undefined(
                    parcel.readString()!!
                )
            }
            5 -> {
                // The first string must be a BankIdType constant name; null throws from !! and an
                // unknown name throws from valueOf, before the four following strings are read.
                val readString = parcel.readString()
                ConfirmedBankData(
                    BankIdType.valueOf(
                        readString!!
                    ), parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            6 -> {
                val readString = parcel.readString()
                // A list arrives as its count followed by each element; a count of 0 reads nothing
                // more and gives Special an empty list, while a negative count makes the ArrayList
                // constructor throw.
                val readInt = parcel.readInt()
                val arrayList = ArrayList<Url>(readInt)
                for (i in 0 until readInt) {
                    arrayList.add(Url.CREATOR.createFromParcel(parcel))
                }
                Special(
                    readString,
                    arrayList
                )
            }
            7 -> {
                // Two nullable strings, read in the order the Url constructor takes them.
                Url(parcel.readString(), parcel.readString())
            }
            // Nullable ints use a presence int: 0 means null and nothing more is read, any other
            // value is followed by the int itself. For example the ints 1, 42 give 42, while a
            // lone 0 gives null and the next read starts at the serialized Class. The reload
            // action uses the same flag, followed by its enum name.
            8 -> OnCloseCallbackParams(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readSerializable() as Class<*>?,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                    if (parcel.readInt() != 0) ReloadAction.valueOf(parcel.readString()!!) else null,
                parcel.readParcelable(OnCloseCallbackParams::class.java.classLoader),
                parcel.readBundle(OnCloseCallbackParams::class.java.classLoader)
            )
            9 -> {
                // Reads a theme name that must be a valid ThemeMode, three strings, a serialized
                // Throwable, a string, a bundle and an int. The trailing OnCloseCallbackParams is
                // read only when its flag int is non-zero, through the CREATOR that creatorOf
                // finds.
                ResultScreenUIConfig(
                    ThemeMode.valueOf(
                        parcel.readString()!!
                    ), parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Throwable?,
                    parcel.readString(),
                    parcel.readBundle(
                        ResultScreenUIConfig::class.java.classLoader
                    ), parcel.readInt(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            creatorOf(OnCloseCallbackParams::class.java).createFromParcel(parcel)
                        }
                )
            }
            10 -> {
                // The last field is a boolean stored as an int; any non-zero value reads as true.
                Badge(
                    parcel.readString(), parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }
            11 -> {
                // Both nested objects are optional behind a presence int; when present they are
                // read inline by their own creators, so their fields sit between the flags and the
                // final WebMode name.
                PartnerUrl(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) RedirectBanner.CREATOR.createFromParcel(parcel) else null,
                    WebMode.valueOf(parcel.readString()!!)
                )
            }
            12 -> {
                RedirectBanner(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            13 -> {
                LoyaltyWebLandingParams(
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            14 -> {
                // Restored from its constant name alone; a null name throws from !! and an unknown
                // one from valueOf.
                ButtonType.valueOf(parcel.readString()!!)
            }
            15 -> {
                // Hands the whole parcel to the androidx versionedparcelable ParcelImpl creator,
                // which reads its own layout.
                ParcelImpl.CREATOR.createFromParcel(
                    parcel
                )
            }
            16 -> {
                // Each optional part has its own presence int: the URL and deep-link templates are
                // read through reflection-found creators, the button type through
                // ButtonType.CREATOR, and the trailing int uses the flag-then-value scheme before
                // a final string.
                ActionConfig(
                    if (parcel.readInt() == 0) null else creatorOf(UrlTemplate::class.java).createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else ButtonType.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else creatorOf(DeepLinkTemplate::class.java).createFromParcel(
                        parcel
                    ), if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()
                )
            }
            17 -> {
                // The fourth argument is always null and takes nothing from the parcel, so after
                // the CharSequence the next read is the second non-null string. Five optional ints
                // follow, each as flag then value, then an optional ActionConfig and a boolean
                // stored as an int.
                ButtonConfig(
                    parcel.readString()!!,
                    parcel.readInt(),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)!!, null, parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) ActionConfig.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt() != 0
                )
            }
            18 -> {
                // The nested parcelable is resolved with ImageConfig's class loader so its class
                // can be found, and the trailing int is optional behind a presence flag.
                ImageConfig(
                    parcel.readString(), parcel.readInt(),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(
                        parcel
                    ), parcel.readParcelable(
                        ImageConfig::class.java.classLoader
                    ), parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }
            19 -> {
                // A long comes first, then two strings, a string list rebuilt by
                // createStringArrayList (null when a null list was written), a string and an int.
                OfflinePartner(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }
            20 -> {
                // The parcel goes to the ParcelFlag constructor before the flag byte is read, so
                // any reads that constructor makes come first; the byte then sets flag, with any
                // non-zero value meaning true.
                val state = ParcelFlag(parcel)
                state.flag = parcel.readByte().toInt() != 0
                state
            }
            21 -> {
                AnalyticsEvent(
                    parcel.readString()
                )
            }
            22 -> {
                // Each nested parcelable is resolved with AnalyticsEventAction's class loader, and
                // the class name stored in the parcel decides what each one becomes.
                AnalyticsEventAction(
                    parcel.readParcelable(
                        AnalyticsEventAction::class.java.classLoader
                    ),
                    parcel.readParcelable(
                        AnalyticsEventAction::class.java.classLoader
                    )
                )
            }
            23 -> {
                Action(parcel.readString())
            }
            else -> {
                // Every number not matched above, including negatives and values over 23, lands
                // here, so a wrong number still reads a string, an int and a string instead of
                // failing at once.
                AnalyticsEventParameters(
                    parcel.readString(), parcel.readInt(),
                    parcel.readString()
                )
            }
        } as T
    }

    /**
     * Allocates an array whose runtime element type is the selected class, using the same
     * numbering as createFromParcel; the unchecked cast means a T that does not match is not
     * caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (type) {
            0 -> {
                arrayOfNulls<CardAdded>(size)
            }
            1 -> {
                arrayOfNulls<Client>(size)
            }
            2 -> {
                arrayOfNulls<NoCard>(size)
            }
            3 -> {
                arrayOfNulls<NotClient>(size)
            }
            4 -> {
                arrayOfNulls<Undefined>(size)
            }
            5 -> {
                arrayOfNulls<ConfirmedBankData>(size)
            }
            6 -> {
                arrayOfNulls<Special>(size)
            }
            7 -> {
                arrayOfNulls<Url>(size)
            }
            8 -> {
                arrayOfNulls<OnCloseCallbackParams>(size)
            }
            9 -> {
                arrayOfNulls<ResultScreenUIConfig>(size)
            }
            10 -> {
                arrayOfNulls<Badge>(size)
            }
            11 -> {
                arrayOfNulls<PartnerUrl>(size)
            }
            12 -> {
                arrayOfNulls<RedirectBanner>(size)
            }
            13 -> {
                arrayOfNulls<LoyaltyWebLandingParams>(size)
            }
            14 -> {
                arrayOfNulls<ButtonType>(size)
            }
            15 -> {
                arrayOfNulls<ParcelImpl>(size)
            }
            16 -> {
                arrayOfNulls<ActionConfig>(size)
            }
            17 -> {
                arrayOfNulls<ButtonConfig>(size)
            }
            18 -> {
                arrayOfNulls<ImageConfig>(size)
            }
            19 -> {
                arrayOfNulls<OfflinePartner>(size)
            }
            20 -> {
                arrayOfNulls<ParcelFlag>(size)
            }
            21 -> {
                arrayOfNulls<AnalyticsEvent>(size)
            }
            22 -> {
                arrayOfNulls<AnalyticsEventAction>(size)
            }
            23 -> {
                arrayOfNulls<Action>(size)
            }
            else -> {
                // Same fallback as the read path: any unmatched number allocates
                // AnalyticsEventParameters.
                arrayOfNulls<AnalyticsEventParameters>(size)
            }
        } as Array<T?>
    }

    /**
     * creatorOf reads the public static CREATOR field by reflection: getField sees only public
     * fields, and get(null) works because the field is static. A class without such a field throws
     * NoSuchFieldException, and the cast to the requested Parcelable.Creator is unchecked.
     */
    companion object {
        /** The creator that the parcelize plugin generates for [type]. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <P> creatorOf(type: Class<P>): Parcelable.Creator<P> =
            type.getField("CREATOR").get(null) as Parcelable.Creator<P>
    }
}
