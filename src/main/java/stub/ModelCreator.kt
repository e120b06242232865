/*
 * Rebuilds parcelled objects of many unrelated types, with the `kind` given at construction
 * choosing both the type that `createFromParcel` reads and the element type of the array
 * `newArray` returns. Most kinds read their fields in a fixed order, so each branch must match the
 * order in which the same type is written, or later fields are misread. Singleton kinds consume
 * one int and return the shared object. One kind parses a SafeParcelable-style block with
 * `SafeParcelReader`, and any kind without its own branch falls back to a footer item.
 */
package stub

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.cards.api.domain.models.SbpInfo
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute
import com.valvotra.bnpl.productcard.api.LandingFromSource
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

import app.error.CardOption
import app.error.ChangeUserDataOption
import app.error.DeleteAccountOption
import app.error.EarlyRepaymentOption
import app.error.LoyaltyOptionPaymentOption
import app.error.PaymentOption
import app.error.RegistrationOption
import app.error.RequestLoginOption
import app.error.SbpBindingEarlyRepaymentOption
import app.error.SbpEarlyRepaymentOption
import app.error.SbpPaymentOptionOption
import app.error.SendSmsOption
import app.error.TokenOption
import com.google.firebase.messaging.RemoteMessage
import app.data.local.NotificationType
import parcelable.FooterItem
import app.push.IntentPushData
import app.push.PushSource
import app.ui.state2.EmptyBody
import app.ui.state2.EmptyFooter
import app.ui.state2.EmptyHeader
import app.ui.state2.EmptyImage
import app.ui.state2.EmptySubtitle
import app.ui.state2.EmptyTitle
import app.ui.state2.Link
import app.ui.state2.Placeholder
import app.ui.state2.Header
import app.ui.state2.Action
import app.ui.state2.TextTemplate

class ModelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            // The enum name must match a constant exactly; `valueOf` throws for an unknown name,
            // and the `!!` throws if the string is null.
            0 -> LandingFromSource.valueOf(parcel.readString()!!)
            1 -> OrderDetailsDeeplinkRoute(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
            2 -> IntentPushData(
                parcel.readString(),
                parcel.readString(),
                NotificationType.valueOf(parcel.readString()!!),
                PushSource.valueOf(parcel.readString()!!)
            )
            3 -> {
                // Singleton kinds read and discard one int so that the parcel position moves past
                // their entry and the objects after them stay aligned; the same pattern repeats
                // through kind 15 and for the empty UI parts below.
                parcel.readInt()
                CardOption
            }
            4 -> {
                parcel.readInt()
                ChangeUserDataOption
            }
            5 -> {
                parcel.readInt()
                DeleteAccountOption
            }
            6 -> {
                parcel.readInt()
                EarlyRepaymentOption
            }
            7 -> {
                parcel.readInt()
                LoyaltyOptionPaymentOption
            }
            8 -> {
                parcel.readInt()
                PaymentOption
            }
            9 -> {
                parcel.readInt()
                RegistrationOption
            }
            10 -> {
                parcel.readInt()
                RequestLoginOption
            }
            11 -> {
                parcel.readInt()
                SbpBindingEarlyRepaymentOption
            }
            12 -> {
                parcel.readInt()
                SbpEarlyRepaymentOption
            }
            13 -> {
                parcel.readInt()
                SbpPaymentOptionOption
            }
            14 -> {
                parcel.readInt()
                SendSmsOption
            }
            15 -> {
                parcel.readInt()
                TokenOption
            }
            16 -> {
                // Reads the object header and returns the end position of this object's block,
                // which bounds the field loop.
                val validateObjectHeader =
                    SafeParcelReader.validateObjectHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < validateObjectHeader) {
                    val readHeader =
                        SafeParcelReader.readHeader(parcel)
                    // Only field id 2 is read, as the message bundle; every other field is skipped
                    // by its header size, so unknown fields do not break parsing. If id 2 appears
                    // more than once, the last one wins.
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader)
                        continue
                    }
                    bundle = SafeParcelReader.createBundle(parcel, readHeader)
                }
                // Checks that reading stopped exactly at the block end, and throws if it did not;
                // a block without field 2 still builds the message, with a null bundle.
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader)
                RemoteMessage(bundle)
            }
            17 -> CardInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            18 -> SbpInfo(
                parcel.readString(),
                parcel.readString()
            )
            19 -> {
                parcel.readInt()
                EmptyBody
            }
            20 -> {
                parcel.readInt()
                EmptyFooter
            }
            21 -> Placeholder(
                parcel.readString(),
                parcel.readParcelable<Header>(Placeholder::class.java.classLoader),
                parcel.readParcelable<Action>(Placeholder::class.java.classLoader)
            )
            22 -> {
                parcel.readInt()
                EmptyHeader
            }
            23 -> {
                parcel.readInt()
                EmptyTitle
            }
            24 -> {
                parcel.readInt()
                EmptyImage
            }
            25 -> {
                parcel.readInt()
                EmptySubtitle
            }
            26 -> {
                // The reads must follow the writer's field order exactly: string, int, char
                // sequence, optional template, string, char sequence, two optional ints, optional
                // link list, then a boolean.
                val readString = parcel.readString()
                val readInt = parcel.readInt()
                val creator = TextUtils.CHAR_SEQUENCE_CREATOR
                val sequence = creator.createFromParcel(parcel)
                val readInt1 = parcel.readInt()
                var list: ArrayList<Link>? = null
                // A leading int of 0 marks an absent template; otherwise the template's own
                // creator reads it.
                val template: TextTemplate? =
                    if (readInt1 == 0) null else TextTemplate.CREATOR.createFromParcel(parcel)
                val readString1 = parcel.readString()
                val sequence1 = creator.createFromParcel(parcel)
                // Each optional int is a presence flag followed by a value, so an absent int uses
                // one slot and a present one uses two.
                val first: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val second: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val readInt2 = parcel.readInt()
                // A zero flag leaves the list null, which is different from an empty list;
                // otherwise a size is read and that many links follow.
                if (readInt2 != 0) {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        list.add(Link.CREATOR.createFromParcel(parcel))
                    }
                }
                val flag = parcel.readInt() != 0
                TextConfig(
                    readString,
                    readInt,
                    sequence,
                    template,
                    readString1,
                    sequence1,
                    first,
                    second,
                    list,
                    flag
                )
            }
            27 -> Link(
                parcel.readString(),
                parcel.readString()
            )
            28 -> {
                val readString = parcel.readString()
                // The count comes first, then exactly that many placeholders, each read by its own
                // creator.
                val size = parcel.readInt()
                val placeholders = ArrayList<Placeholder>(size)
                for (i in 0 until size) {
                    placeholders.add(Placeholder.CREATOR.createFromParcel(parcel))
                }
                TextTemplate(readString, placeholders)
            }
            else -> {
                // Unlisted kinds all end here. Unlike the other boolean reads, the display flag is
                // true only for exactly 1, so a 2 reads as false.
                val item = FooterItem()
                item.version = parcel.readInt()
                item.sort = parcel.readInt()
                item.isDisplay = parcel.readInt() == 1
                item
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<LandingFromSource>(size)
        1 -> arrayOfNulls<OrderDetailsDeeplinkRoute>(size)
        2 -> arrayOfNulls<IntentPushData>(size)
        3 -> arrayOfNulls<CardOption>(size)
        4 -> arrayOfNulls<ChangeUserDataOption>(size)
        5 -> arrayOfNulls<DeleteAccountOption>(size)
        6 -> arrayOfNulls<EarlyRepaymentOption>(size)
        7 -> arrayOfNulls<LoyaltyOptionPaymentOption>(size)
        8 -> arrayOfNulls<PaymentOption>(size)
        9 -> arrayOfNulls<RegistrationOption>(size)
        10 -> arrayOfNulls<RequestLoginOption>(size)
        11 -> arrayOfNulls<SbpBindingEarlyRepaymentOption>(size)
        12 -> arrayOfNulls<SbpEarlyRepaymentOption>(size)
        13 -> arrayOfNulls<SbpPaymentOptionOption>(size)
        14 -> arrayOfNulls<SendSmsOption>(size)
        15 -> arrayOfNulls<TokenOption>(size)
        16 -> arrayOfNulls<RemoteMessage>(size)
        17 -> arrayOfNulls<CardInfo>(size)
        18 -> arrayOfNulls<SbpInfo>(size)
        19 -> arrayOfNulls<EmptyBody>(size)
        20 -> arrayOfNulls<EmptyFooter>(size)
        21 -> arrayOfNulls<Placeholder>(size)
        22 -> arrayOfNulls<EmptyHeader>(size)
        23 -> arrayOfNulls<EmptyTitle>(size)
        24 -> arrayOfNulls<EmptyImage>(size)
        25 -> arrayOfNulls<EmptySubtitle>(size)
        26 -> arrayOfNulls<TextConfig>(size)
        27 -> arrayOfNulls<Link>(size)
        28 -> arrayOfNulls<TextTemplate>(size)
        else -> arrayOfNulls<FooterItem>(size)
    } as Array<Any?>
}
