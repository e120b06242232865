/*
 * Turns an analytic event into either a JSON string or a flat map of string keys to string values.
 * serializeEvent picks the concrete subtype's own Kotlin serializer and retries with GsonHolder
 * when that attempt yields null. toAnalyticMap instead encodes through the sealed interface's
 * serializer, decodes the text back into a map with the same two-step fallback, and drops the type
 * key. Both methods treat a null result from app.extensions.runCatching as failure, and both
 * return an empty value rather than null when nothing succeeds. Neither keeps any state, so calls
 * can come in any order.
 */
package zaltafen.sdk.global.analytics.models

import app.extensions.runCatching
import json.GsonHolder
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

// Default serialization routines that turn an analytic event into a JSON string or a
// string map, trying the Kotlin serializer first and Gson as a fallback.
@Serializable
sealed interface AnalyticModels {

    /**
     * Dispatches on the runtime subtype so each event is encoded with its own generated
     * serializer. Because the subtype serializer is used rather than the sealed one, the output
     * carries no class discriminator field. With the default Json instance, properties still at
     * their default values are left out, so two events that differ only in defaulted fields
     * produce the same text.
     */
    fun serializeEvent(): String {
        // Stays null until one attempt succeeds. A subtype with no branch in the when below also
        // leaves it null, and that ends as an empty string.
        var mappedData: String? = null

        when (this) {
            is ButtonShow -> {
                // Every branch follows this same pattern: a null from runCatching is read as a
                // failed Kotlin encoding and triggers a Gson retry on the same object. A new
                // subtype needs its own branch here, calling its own serializer(), or it yields
                // empty text.
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = ButtonShow::class.java, content = this) {
                    Json.encodeToString(ButtonShow.serializer(), this)
                }
                // Gson reflects over the object's fields and ignores kotlinx annotations such as
                // @SerialName. Its output can therefore use different key names than the Kotlin
                // output for the same event.
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = ButtonShow::class.java, content = this) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is ButtonClick -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = ButtonClick::class.java, content = this) {
                    Json.encodeToString(ButtonClick.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = ButtonClick::class.java, content = this) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is AuthResult -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = AuthResult::class.java, content = this) {
                    Json.encodeToString(AuthResult.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = AuthResult::class.java, content = this) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is OtherAuth -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = OtherAuth::class.java, content = this) {
                    Json.encodeToString(OtherAuth.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = OtherAuth::class.java, content = this) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is ButtonBlocked -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ",
                    owner = ButtonBlocked::class.java,
                    content = this) {
                    Json.encodeToString(ButtonBlocked.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = ButtonBlocked::class.java, content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is ErrorEvent -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = ErrorEvent::class.java, content = this) {
                    Json.encodeToString(ErrorEvent.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = ErrorEvent::class.java, content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is ProfitsEvent -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = ProfitsEvent::class.java, content = this) {
                    Json.encodeToString(serializer = ProfitsEvent.serializer(), value = this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = ProfitsEvent::class.java, content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is App2AppDialogModel -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = App2AppDialogModel::class.java, content = this) {
                    Json.encodeToString(App2AppDialogModel.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = App2AppDialogModel::class.java, content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is ProfileShow -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = ProfileShow::class.java, content = this) {
                    Json.encodeToString(ProfileShow.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = ProfileShow::class.java, content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is HotKeyEvent -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = HotKeyEvent::class.java, content = this) {
                    Json.encodeToString(HotKeyEvent.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = HotKeyEvent::class.java, content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is UserInfoEvent -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = UserInfoEvent::class.java, content = this) {
                    Json.encodeToString(UserInfoEvent.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = UserInfoEvent::class.java, content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is PopupEvent -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = PopupEvent::class.java, content = this) {
                    Json.encodeToString(PopupEvent.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = PopupEvent::class.java, content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is PopupErrorEvent -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = PopupErrorEvent::class.java, content = this) {
                    Json.encodeToString(PopupErrorEvent.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = PopupErrorEvent::class.java, content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is OpenWebViewForAuth -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = OpenWebViewForAuth::class.java, content = this) {
                    Json.encodeToString(OpenWebViewForAuth.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = OpenWebViewForAuth::class.java, content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is AdaptiveEvent -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = AdaptiveEvent::class.java, content = this) {
                    Json.encodeToString(AdaptiveEvent.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = AdaptiveEvent::class.java, content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is NativeWebViewForAuth -> {
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ", owner = NativeWebViewForAuth::class.java, content = this) {
                    Json.encodeToString(NativeWebViewForAuth.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ", owner = NativeWebViewForAuth::class.java, content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }

            is NativeWebViewErrorForAuth -> {
                // Like the other branches, this one only assigns mappedData. The single return
                // after the when is what turns a remaining null into empty text.
                mappedData = runCatching(message = "Kotlin serializer couldn't serialize ",
                    owner = NativeWebViewErrorForAuth::class.java,
                    content = this) {
                    Json.encodeToString(NativeWebViewErrorForAuth.serializer(), this)
                }
                if (mappedData == null) {
                    mappedData = runCatching(message = "Gson couldn't serialize ",
                        owner = NativeWebViewErrorForAuth::class.java,
                        content = this, ) {
                        GsonHolder.toJson(this)
                    }
                }
            }
        }
        // Both attempts failing, or a subtype with no matching branch, gives an empty string here.
        // Callers must therefore test for emptiness, not null, to detect that nothing was encoded.
        return mappedData.orEmpty()
    }

    /**
     * Produces a flat map of the event's top-level fields as text. Encoding through
     * AnalyticModels.serializer() is polymorphic, so kotlinx adds a discriminator under its
     * default key, type, holding the subtype's serial name. That key is stripped before returning.
     */
    fun toAnalyticMap(): Map<String, String> {
        // The owner passed here is the sealed interface itself, not the concrete subtype, unlike
        // in serializeEvent.
        val mappedData: String? = runCatching(message = "Kotlin serializer couldn't serialize ", owner = AnalyticModels::class.java, content = this) {
            Json.encodeToString(AnalyticModels.serializer(), this)
        }
        // When both encoders fail, jsonData becomes an empty string. That text decodes to no map
        // on either path below, so the method then returns an empty map.
        val jsonData = if (mappedData != null) {
            mappedData
        } else {
            val gsonData = runCatching(message = "Gson couldn't serialize ", owner = AnalyticModels::class.java, content = this, ) {
                GsonHolder.toJson(this)
            }
            // orEmpty gives the decode step below a non-null string even when Gson encoding also
            // failed.
            gsonData.orEmpty()
        }
        // Decode the serialized event back into a flat map, again Kotlin serializer first, then Gson
        val rawMap: MutableMap<String, String>? = runCatching(message = "Kotlin serializer deserialize ", owner = Map::class.java, content = jsonData) {
            // MapSerializer with String values accepts only an object whose values are strings. An
            // event with a nested object or array, for example, fails here and moves on to Gson.
            // The nullable wrapper lets a JSON null literal decode to null, which also falls
            // through to Gson.
            Json.decodeFromString(
                deserializer = MapSerializer(String.serializer(), String.serializer()).nullable,
                string = jsonData
            ) as MutableMap<String, String>?
        } ?: runCatching(message = "Gson couldn't deserialize ", owner = Map::class.java, content = jsonData) {
            // Reached only when the Kotlin decoder returned null. Gson's values may be null or not
            // strings, so null values are dropped and the rest are turned into their text.
            (GsonHolder.fromJson(Map::class.java, jsonData) as Map<*, *>?)?.entries
                ?.filter { it.value != null }?.associateTo(mutableMapOf<String, String>()) { "${it.key}" to "${it.value}" }
        }
        // Removes the discriminator added by the polymorphic encoding, so {"type":"x","id":"7"}
        // becomes {id=7}. Text produced by the Gson encoder has no discriminator, so this removes
        // nothing unless the event itself has a field named type, which would then be lost.
        rawMap?.remove("type")
        // A null map, meaning both decoders produced nothing, becomes an empty map, so callers
        // never receive null.
        return rawMap.orEmpty()
    }
}
