/*
 * Maps an integer index to a newly built object each time invoke runs. The objects are
 * kotlinx.serialization list, map and enum serializers, a view-model factory, Compose state
 * holders, plain flags and an array of MIME type patterns. Because the class implements Function0,
 * an instance can go wherever a zero-argument lambda is expected, with the index fixed at
 * construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package remoteconfig.screen

import androidx.compose.runtime.mutableStateOf
import app.addcard.FocusTarget
import app.api.models.BatteryStatusSerializer
import app.api.models.FormSerializer
import app.api.models.PollTaskSerializer
import app.api.models.ProductCardSerializer
import app.api.models.StoreCardSerializer
import app.dto.ClassDiscriminatorImpl
import app.environment.EnvironmentType
import app.environment.RemoteConfigSource
import app.profile.ui.ProfileViewModelFactory
import app.productcard.navigation.spacing
import app.serialization4.UrlDtoSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import zaltafen.sdk.global.models.StandName
import widget.contentitem.ContentItemDto
import androidx.compose.runtime.mutableIntStateOf

// Produces the value selected by index each time it is invoked.
class DependencyFactory(val index:Int):Function0<Any?>{
	/**
	 * Any index outside 0 to 28, negative ones included, falls to the else branch and yields true.
	 */
	override operator fun invoke():Any?=when(index){
		0 -> ArrayListSerializer(LinkDto.serializer())
		1 -> ProfileViewModelFactory()
		2 -> null
		3 -> throw kotlin.IllegalStateException("LocalViewModelFactory not implemented")
		// The string given here becomes the enum descriptor's serial name, and each entry is
		// encoded by its own name.
		4 -> createSimpleEnumSerializer("com.valvotra.bnpl.environment.api.Environment.EnvironmentType", EnvironmentType.entries.toTypedArray())
		5 -> createSimpleEnumSerializer("com.valvotra.bnpl.environment.api.Environment.RemoteConfigSource", RemoteConfigSource.entries.toTypedArray())
		6 -> createSimpleEnumSerializer("zaltafen.sdk.global.models.StandName", StandName.entries.toTypedArray())
		7 -> ArrayListSerializer(FormSerializer)
		8 -> ArrayListSerializer(StringSerializer)
		9 -> ArrayListSerializer(ProductCardSerializer)
		10 -> ArrayListSerializer(BatteryStatusSerializer)
		11 -> ArrayListSerializer(StoreCardSerializer)
		12 -> ArrayListSerializer(ProductCardSerializer)
		13 -> ArrayListSerializer(PollTaskSerializer)
		14 -> ArrayListSerializer(ProductCardSerializer)
		15 -> ArrayListSerializer(BatteryStatusSerializer)
		// Elements are resolved by their concrete ContentItemDto subclass, so every subclass that
		// can appear must be registered in the serializers module used for decoding.
		16 -> ArrayListSerializer(PolymorphicSerializer(ContentItemDto::class, arrayOf<Annotation>(ClassDiscriminatorImpl(20))))
		// Indexes 17 to 23 build a fresh state holder on every call, so a caller that needs shared
		// state must keep the object it got.
		17 -> mutableIntStateOf(0)
		18 -> mutableStateOf(FocusTarget.Number)
		19 -> mutableStateOf<Boolean>(false)
		20 -> mutableStateOf<Boolean>(false)
		21 -> mutableStateOf<Boolean>(false)
		22 -> mutableStateOf<Boolean>(false)
		23 -> mutableStateOf<Boolean>(false)
		24 -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
		25 -> true
		// The first entry is a wildcard matching any image subtype, and the rest are exact types.
		26 -> arrayOf("image/*", "application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/plain", "audio/mpeg", "audio/x-wav", "audio/vnd.wav", "audio/wav", "audio/wave", "audio/x-pn-wav", "audio/aac", "video/mp4", "video/x-matroska")
		27 -> ArrayListSerializer(StringSerializer)
		28 -> LinkedHashMapSerializer(StringSerializer, UrlDtoSerializer)
		else -> {
			spacing
			true
		}
	}
}
