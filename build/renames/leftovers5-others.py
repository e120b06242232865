#!/usr/bin/env python3
"""Points renamed library names at the served classes/members (family "others": Retrofit,
Gson, OkHttp, Okio, Tink, Koin, Firebase, Google datatransport, media3 and the rest on the build's classpath).

Run as: python3 build/renames/leftovers5-others.py <repo-root>
Rewrites src/main/java in place, built files or not. Each rule names the file(s) whose use fixed the mapping
(the same readable name stands for other things elsewhere), matches the renamed names only (a second run changes
nothing), and each target was checked against the jar of the version the build uses (javap). Its mappings are the
rows under `# leftovers5-others.py` in mapping.tsv.
"""
import os, re, sys
import renametools as T

L2 = T.load("leftovers2")  # reads sys.argv[1] as the root, like this script
NB, rewrite_calls, add_kotlin_import = L2.NB, L2.rewrite_calls, L2.add_kotlin_import

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
SRC = os.path.join(ROOT, "src", "main", "java")


imported, drop_import, code_sub = T.imported, T.drop_import, T.code_sub


def move(text, old, new, old_simple=None, new_simple=None):
    """`import old` -> `import new` (dropped when that import is already there); where the simple name differs,
    old_simple -> new_simple outside import lines. Only in a file that imports `old`."""
    if not imported(text, old):
        return text
    if imported(text, new):
        text = drop_import(text, old)
    else:
        text = re.sub(r"^import " + re.escape(old) + r"([ \t]*;?)[ \t]*$", lambda m: "import " + new + m.group(1), text,
                      flags=re.M)
    old_simple = old_simple or old.rsplit(".", 1)[1]
    new_simple = new_simple or new.rsplit(".", 1)[1]
    if old_simple != new_simple:
        text = code_sub(text, NB + re.escape(old_simple) + r"\b", new_simple)
    return text


def is_file(path, *names):
    return any(path.endswith("/" + n) or path == n for n in names)


# ---------------------------------------------------------------- Retrofit / Gson

def retrofit_gson(path, text, java):
    # app/network/gson/GsonConverterFactory.java is Retrofit's GsonConverterFactory: it extends rest.ConverterFactory
    # (requestBodyConverter(Type, Annotation[], Annotation[], Retrofit) / responseBodyConverter(Type, Annotation[],
    # Retrofit) = retrofit2.Converter.Factory), returns rest.Converter (retrofit2.Converter) and takes rest.Retrofit
    # (retrofit2.Retrofit). Its typetoken.TypeToken is the tree's copy of Gson's TypeToken (typetoken/TypeToken.java)
    # handed to Gson.getAdapter(TypeToken): com.google.gson.reflect.TypeToken, whose TypeToken(Type) is private;
    # `new TypeToken<>(type)` is the inlined TypeToken.get(type) the real factory calls
    if java and is_file(path, "app/network/gson/GsonConverterFactory.java"):
        text = move(text, "rest.Converter", "retrofit2.Converter")
        text = move(text, "rest.ConverterFactory", "retrofit2.Converter", "ConverterFactory", "Converter.Factory")
        text = move(text, "rest.Retrofit", "retrofit2.Retrofit")
        if imported(text, "typetoken.TypeToken"):
            text = move(text, "typetoken.TypeToken", "com.google.gson.reflect.TypeToken")
            text = re.sub(r"\bnew TypeToken<>\((\w+)\)", r"TypeToken.get(\1)", text)
    # app/chat/PaymentMapper.kt's app.conversion.BodyConverter (convert(value: Any?): Any?, reading a TypeAdapter
    # from the response body's reader) is the Converter that GsonConverterFactory.responseBodyConverter returns
    # (new PaymentMapper(2, gson, adapter)): retrofit2.Converter, whose Kotlin supertype needs its type arguments
    if not java and is_file(path, "app/chat/PaymentMapper.kt") and imported(text, "app.conversion.BodyConverter"):
        text = move(text, "app.conversion.BodyConverter", "retrofit2.Converter")
        text = re.sub(r"(ViewCommand, )Converter(, SheetSupport \{)", r"\1Converter<Any?, Any?>\2", text)
    return text


# ---------------------------------------------------------------- Tink

def tink(path, text, java):
    # crypto/keyset/KeysetProtoConverter.java is Tink's keyset-info builder (Util.getKeysetInfo): its proto.* are
    # Tink's protobuf messages (KeysetInfo.newBuilder / KeyInfo.setTypeUrl/setStatus/setOutputPrefixType/setKeyId,
    # Keyset.getPrimaryKeyId/getKeyList, key.getKeyData().getTypeUrl()): com.google.crypto.tink.proto.*
    if java and is_file(path, "crypto/keyset/KeysetProtoConverter.java"):
        text = move(text, "proto.KeyInfo", "com.google.crypto.tink.proto.KeysetInfo.KeyInfo")
        text = move(text, "proto.KeyStatus", "com.google.crypto.tink.proto.KeyStatusType", "KeyStatus", "KeyStatusType")
        text = move(text, "proto.Keyset", "com.google.crypto.tink.proto.Keyset")
        text = move(text, "proto.KeysetInfo", "com.google.crypto.tink.proto.KeysetInfo")
        text = move(text, "proto.KeysetKey", "com.google.crypto.tink.proto.Keyset", "KeysetKey", "Keyset.Key")
        text = move(text, "proto.OutputPrefixType", "com.google.crypto.tink.proto.OutputPrefixType")
    # app/crypto/BoringCryptoConfig.java / FipsDisabledConfig.java keep only the FIPS field of two Tink primitives:
    # T7.CryptoAlgorithm.ALGORITHM_REQUIRES_BORINGCRYPTO / ALGORITHM_NOT_FIPS =
    # com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility (its only two constants)
    if java and is_file(path, "app/crypto/BoringCryptoConfig.java", "app/crypto/FipsDisabledConfig.java"):
        text = move(text, "T7.CryptoAlgorithm", "com.google.crypto.tink.config.internal.TinkFipsUtil",
                    "CryptoAlgorithm", "TinkFipsUtil.AlgorithmFipsCompatibility")
    # app/core/CacheStore.kt builds Tink keys: AesEaxKey/AesGcmSivKey from their parameters' variant with an id
    # prefix of Bytes.copyFrom(...) and SecretBytes key material, and a primitive registry with
    # MonitoringAnnotations (com.google.crypto.tink.aead.*, com.google.crypto.tink.util.*, ...internal.*)
    if not java and is_file(path, "app/core/CacheStore.kt"):
        for old, new in (("app.crypto.aead.AesEaxKey", "com.google.crypto.tink.aead.AesEaxKey"),
                         ("app.crypto.aead.AesEaxParameters", "com.google.crypto.tink.aead.AesEaxParameters"),
                         ("app.crypto.aead.AesGcmSivKey", "com.google.crypto.tink.aead.AesGcmSivKey"),
                         ("app.crypto.aead.AesGcmSivParameters", "com.google.crypto.tink.aead.AesGcmSivParameters"),
                         ("app.crypto.Bytes", "com.google.crypto.tink.util.Bytes"),
                         ("app.crypto.SecretBytes", "com.google.crypto.tink.util.SecretBytes"),
                         ("app.crypto.MonitoringAnnotations", "com.google.crypto.tink.internal.MonitoringAnnotations")):
            text = move(text, old, new)
    return text


# ---------------------------------------------------------------- Koin

def koin(path, text, java):
    # app/setup/SetupBlock.kt holds Koin's module DSL inlined (single {} / factory {} / bind()):
    # BeanDefinition(ScopeRegistry.rootScopeQualifier, Impl::class, definition, Kind.Singleton), the module's
    # mappings keyed by indexKey(type, null, scopeQualifier), FactoryInstanceFactory(definition) indexed as the
    # module's primary type, and the factory's bean definition given secondaryTypes. BeanDefinition's
    # (scopeQualifier, primaryType, qualifier = null, definition, kind, secondaryTypes = listOf()): R8 dropped
    # the null qualifier; a Kotlin call passes it
    if not java and is_file(path, "app/setup/SetupBlock.kt"):
        text = move(text, "beans.BeanDefinition", "org.koin.core.definition.BeanDefinition")
        text = move(text, "beans.Kind", "org.koin.core.definition.Kind")
        text = move(text, "scopes.ScopeRegistry", "org.koin.core.registry.ScopeRegistry")
        text = move(text, "keys.mappingKey", "org.koin.core.definition.indexKey")
        text = move(text, "modules.ModuleBuilder", "org.koin.core.module.Module")
        text = move(text, "factories.FactoryWrapper", "org.koin.core.instance.FactoryInstanceFactory")
        if imported(text, "org.koin.core.instance.FactoryInstanceFactory"):
            # the factories (FactoryInstanceFactory, and what the outlined single/factory helpers return) are the
            # InstanceFactory values of the module's mappings: their definition is InstanceFactory.beanDefinition
            text = re.sub(r"\b(fact\d*|factory)\.definition\b", r"\1.beanDefinition", text)
            text = re.sub(r"\bbuilder\.register\(", "builder.indexPrimaryType(", text)
        if imported(text, "org.koin.core.definition.BeanDefinition"):
            text = rewrite_calls(text, NB + r"BeanDefinition",
                                 lambda a: "BeanDefinition(%s, %s, null, %s, %s)" % tuple(a) if len(a) == 4 else None)
    # app/core/CacheStore.kt: Koin's InstanceRegistry/Koin internals (loadModules over Module lists, a
    # DefinitionOverrideException for an existing mapping, logger.isAt(Level.WARNING)/display(level, message),
    # an instance context of Logger, Scope and ParametersHolder): org.koin.core.*
    if not java and is_file(path, "app/core/CacheStore.kt"):
        for old, new in (("app.koin.Logger", "org.koin.core.logger.Logger"),
                         ("app.koin.Level", "org.koin.core.logger.Level"),
                         ("app.koin.Module", "org.koin.core.module.Module"),
                         ("app.koin.Scope", "org.koin.core.scope.Scope"),
                         ("app.koin.ParametersHolder", "org.koin.core.parameter.ParametersHolder"),
                         ("app.koin.DefinitionOverrideException", "org.koin.core.error.DefinitionOverrideException")):
            text = move(text, old, new)
    # Koin's log levels: app/logging/AndroidKoinLogger.kt is Koin's AndroidLogger ("[Koin]" tag; DEBUG, INFO,
    # WARNING, ERROR) and app/di/SwitchLambda.kt's androidLogger(Level.INFO) start declaration
    if not java and is_file(path, "app/logging/AndroidKoinLogger.kt"):
        text = move(text, "app.level.Level", "org.koin.core.logger.Level")
    if not java and is_file(path, "app/di/SwitchLambda.kt"):
        text = move(text, "loglevel.LogLevel", "org.koin.core.logger.Level", "LogLevel", "Level")
    return text


# ---------------------------------------------------------------- Firebase messaging, datatransport, android Log

def firebase(path, text, java):
    # app/core/CacheStore.kt holds Firebase Messaging's DisplayNotification (NotificationParams,
    # ImageDownload(URL), CommonNotificationBuilder.createNotificationInfo(...)) and datatransport's
    # TransportContext builder (backendName, extras, Priority): com.google.firebase.messaging.*,
    # com.google.android.datatransport.*. Its app.util.Logs.warn/error("FirebaseMessaging", msg) are the inlined
    # android.util.Log.w/e of that code (the file imports android.util.Log already)
    if java or not is_file(path, "app/core/CacheStore.kt"):
        return text
    for old, new in (("app.messaging.CommonNotificationBuilder", "com.google.firebase.messaging.CommonNotificationBuilder"),
                     ("app.messaging.ImageDownload", "com.google.firebase.messaging.ImageDownload"),
                     ("app.messaging.NotificationParams", "com.google.firebase.messaging.NotificationParams"),
                     ("app.transport.TransportContext", "com.google.android.datatransport.runtime.TransportContext"),
                     ("app.transport.Priority", "com.google.android.datatransport.Priority")):
        text = move(text, old, new)
    if imported(text, "app.util.Logs"):
        text = move(text, "app.util.Logs", "android.util.Log")
        text = code_sub(text, NB + r"Log\.warn\(", "Log.w(")
        text = code_sub(text, NB + r"Log\.error\(", "Log.e(")
    return text


# ---------------------------------------------------------------- media3

MEDIA3_CACHESTORE = [
    # app/core/CacheStore.kt: ExoPlayer's WebvttSubtitle (Subtitle: getCues / event times over WebvttCueInfo),
    # BundledExtractorsAdapter (DefaultExtractorsFactory order, FileTypes.inferFileTypeFromUri,
    # DefaultExtractorInput(dataReader, position, length), ParserException), SpliceInfoSectionReader
    # (SectionPayloadReader.init(TimestampAdjuster, ExtractorOutput, TrackIdGenerator) / consume(ParsableByteArray),
    # Format.Builder with MimeTypes.normalizeMimeType) and DefaultAudioSink's processor chain
    # (SilenceSkippingAudioProcessor, SonicAudioProcessor, AudioFormat.NOT_SET, AudioProcessor.EMPTY_BUFFER)
    ("app.media.audio.AudioFormat", "androidx.media3.common.audio.AudioProcessor.AudioFormat", None, None),
    ("app.media.audio.AudioProcessor", "androidx.media3.common.audio.AudioProcessor", None, None),
    ("app.media.audio.AudioSink", "androidx.media3.exoplayer.audio.AudioSink", None, None),
    ("app.media.audio.SilenceSkippingAudioProcessor", "androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor", None, None),
    ("app.media.audio.SonicAudioProcessor", "androidx.media3.common.audio.SonicAudioProcessor", None, None),
    ("app.media.common.Assertions", "androidx.media3.common.util.Assertions", None, None),
    ("app.media.common.ParsableByteArray", "androidx.media3.common.util.ParsableByteArray", None, None),
    ("app.media.common.TimestampAdjuster", "androidx.media3.common.util.TimestampAdjuster", None, None),
    ("app.media.common.Util", "androidx.media3.common.util.Util", None, None),
    ("app.media.extractor.DefaultExtractorInput", "androidx.media3.extractor.DefaultExtractorInput", None, None),
    ("app.media.extractor.DefaultExtractorsFactory", "androidx.media3.extractor.DefaultExtractorsFactory", None, None),
    ("app.media.extractor.Extractor", "androidx.media3.extractor.Extractor", None, None),
    ("app.media.extractor.ExtractorOutput", "androidx.media3.extractor.ExtractorOutput", None, None),
    ("app.media.extractor.TrackOutput", "androidx.media3.extractor.TrackOutput", None, None),
    ("app.media.format.Format", "androidx.media3.common.Format", None, None),
    # the Format.Builder whose fields are set before `Format(builder)`
    ("app.media.format.FormatBuilder", "androidx.media3.common.Format", "FormatBuilder", "Format.Builder"),
    ("app.media.format.MimeTypes", "androidx.media3.common.MimeTypes", None, None),
    # BundledExtractorsAdapter.init(DataReader, Uri, headers, position, length, ExtractorOutput output)
    ("app.media.parser.ExtractorOutputSink", "androidx.media3.extractor.ExtractorOutput", "ExtractorOutputSink", "ExtractorOutput"),
    ("app.media.parser.ParserException", "androidx.media3.common.ParserException", None, None),
    ("app.media.text.Cue", "androidx.media3.common.text.Cue", None, None),
    ("app.media.text.Subtitle", "androidx.media3.extractor.text.Subtitle", None, None),
    ("app.media.text.WebvttCueInfo", "androidx.media3.extractor.text.webvtt.WebvttCueInfo", None, None),
    ("app.media.ts.SectionPayloadReader", "androidx.media3.extractor.ts.SectionPayloadReader", None, None),
    ("app.media.ts.TrackIdGenerator", "androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator", None, None),
    ("app.media.upstream.DataReader", "androidx.media3.common.DataReader", None, None),
    ("app.common.FileTypes", "androidx.media3.common.FileTypes", None, None),
]

MEDIA3_DISPATCH = [
    # app/dispatch/DispatchRunnable.kt: ExoPlayerImpl's listener lambdas (a playback-info update's new Timeline,
    # a PlayerMessage delivered, onVideoSizeChanged(VideoSize), the audio renderer's AudioTrackConfig event,
    # generateEventTime(MediaPeriodId)) and ProgressiveMediaPeriod.seekMap(SeekMap) that wraps a map in
    # SeekMap.Unseekable(C.TIME_UNSET) when ICY headers are present. Only the public classes: PlaybackInfo,
    # PlaylistTimeline, ProgressiveMediaPeriod and ExoPlayerImplInternal.PlaybackInfoUpdate are package-private
    ("media.Timeline", "androidx.media3.common.Timeline", None, None),
    ("media.VideoSize", "androidx.media3.common.VideoSize", None, None),
    ("seeking.SeekMap", "androidx.media3.extractor.SeekMap", None, None),
    ("seeking.UnseekableSeekMap", "androidx.media3.extractor.SeekMap", "UnseekableSeekMap", "SeekMap.Unseekable"),
    ("source.MediaPeriodId", "androidx.media3.exoplayer.source.MediaSource.MediaPeriodId", None, None),
    ("player.PlayerMessage", "androidx.media3.exoplayer.PlayerMessage", None, None),
    ("audio.AudioTrackConfig", "androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig", None, None),
]


def media3(path, text, java):
    if java:
        return text
    if is_file(path, "app/core/CacheStore.kt"):
        for old, new, os_, ns in MEDIA3_CACHESTORE:
            text = move(text, old, new, os_, ns)
    if is_file(path, "app/dispatch/DispatchRunnable.kt"):
        for old, new, os_, ns in MEDIA3_DISPATCH:
            text = move(text, old, new, os_, ns)
    return text


# ---------------------------------------------------------------- OkHttp / Okio

def okhttp(path, text, java):
    # app/http/NetworkInterceptor.kt's cache branch is OkHttp's CacheInterceptor: netutil.ResponseBody.EMPTY is the
    # empty body of the locally built 504 (okhttp3.internal.Util's EMPTY_RESPONSE in 4.12) and
    # ResponseBody.closeQuietly(cacheResponse.body) closes the unused cached body (okhttp3.internal.closeQuietly,
    # an extension of Closeable; Response.body is nullable in 4.12)
    if not java and is_file(path, "app/http/NetworkInterceptor.kt") and imported(text, "netutil.ResponseBody"):
        text = drop_import(text, "netutil.ResponseBody")
        text = code_sub(text, NB + r"ResponseBody\.EMPTY\b", "EMPTY_RESPONSE")
        text = rewrite_calls(text, NB + r"ResponseBody\.closeQuietly",
                             lambda a: L2.receiver(a[0]) + "?.closeQuietly()" if len(a) == 1 else None)
        text = add_kotlin_import(text, "okhttp3.internal.EMPTY_RESPONSE")
        text = add_kotlin_import(text, "okhttp3.internal.closeQuietly")
    # app/net/connect/CancelTimeout.java is RealCall's timeout (cancels its call when it fires): the subclass of
    # okio.AsyncTimeout overriding timedOut()
    if java and is_file(path, "app/net/connect/CancelTimeout.java") and imported(text, "timing.Timeout"):
        text = move(text, "timing.Timeout", "okio.AsyncTimeout", "Timeout", "AsyncTimeout")
        text = re.sub(r"\bpublic final void onTimeout\(\)", "public final void timedOut()", text)
    # The other readable names of NetworkInterceptor (an Interceptor whose intercept(chain) proceeds with
    # chain.request, builds a 504 Response with Protocol.HTTP_1_1 and reports to EventListener.NONE): each is used
    # in this file only
    if not java and is_file(path, "app/http/NetworkInterceptor.kt"):
        text = move(text, "net.PerformanceTracer", "okhttp3.Interceptor", "PerformanceTracer", "Interceptor")
        text = move(text, "chain.AppState", "okhttp3.Interceptor", "AppState", "Interceptor.Chain")
        text = move(text, "net.InterfaceInfo", "okhttp3.Response", "InterfaceInfo", "Response")
        text = move(text, "net.NavController", "okhttp3.Protocol", "NavController", "Protocol")
        text = move(text, "net.ComposerImpl", "okhttp3.EventListener", "ComposerImpl", "EventListener")
    # app/net/connect/ConnectInterceptor.kt is OkHttp's ConnectInterceptor object (finds a connection, opens an
    # HTTP/1 or HTTP/2 exchange codec, installs the Exchange on the call, proceeds with the chain copy);
    # app/net/connect/AsyncCallTask.java is RealCall.AsyncCall (reports getResponseWithInterceptorChain()'s
    # Response to the Callback's onResponse, an IOException to onFailure); app/net/connect/SwitchLambda.kt's
    # Http2Connection pings through its writer or fails the connection
    if not java and is_file(path, "app/net/connect/ConnectInterceptor.kt"):
        for old, new, os_, ns in (("client.CallInterceptor", "okhttp3.Interceptor", "CallInterceptor", "Interceptor"),
                                  ("chain.RealChain", "okhttp3.internal.http.RealInterceptorChain", "RealChain",
                                   "RealInterceptorChain"),
                                  ("client.HttpResponse", "okhttp3.Response", "HttpResponse", "Response"),
                                  ("codec.Http1StreamCodec", "okhttp3.internal.http1.Http1ExchangeCodec",
                                   "Http1StreamCodec", "Http1ExchangeCodec"),
                                  ("multiplex.Http2StreamCodec", "okhttp3.internal.http2.Http2ExchangeCodec",
                                   "Http2StreamCodec", "Http2ExchangeCodec"),
                                  ("exchange.CallExchange", "okhttp3.internal.connection.Exchange", "CallExchange",
                                   "Exchange")):
            text = move(text, old, new, os_, ns)
    if java and is_file(path, "app/net/connect/AsyncCallTask.java"):
        text = move(text, "app.profile.ui.Callback", "okhttp3.Callback")
        text = move(text, "app.profile.ui.HttpSession", "okhttp3.Response", "HttpSession", "Response")
    if not java and is_file(path, "app/net/connect/SwitchLambda.kt"):
        text = move(text, "multiplex.Http2Connection", "okhttp3.internal.http2.Http2Connection")
    return text


# ---------------------------------------------------------------- Sentry

VH = "io.sentry.android.replay.viewhierarchy."


def sentry(path, text, java):
    # X4/EnumEntriesFactory.kt and X4/CommonUtils.kt hold Sentry session replay's view-hierarchy builders
    # (ComposeViewHierarchyNode.fromComposeNode / ViewHierarchyNode.fromView): R8 named the classes of
    # io.sentry.android.replay.viewhierarchy in the order of their real names, a_2 GenericViewHierarchyNode (the
    # generic node), b_2 ImageViewHierarchyNode (built for a painter, "maskImage"), c_2 TextViewHierarchyNode
    # (text layout, dominant colour, paddings), d_2 ViewHierarchyNode (every node's parent); the readable
    # imports of CommonUtils name the nested classes without their outer ViewHierarchyNode. u_2.a read from the
    # node's semantics as the privacy tag ("mask"/"unmask") is SentryReplayModifiers.SentryPrivacy
    if not java:
        for i, nested in (("a", "GenericViewHierarchyNode"), ("b", "ImageViewHierarchyNode"),
                          ("c", "TextViewHierarchyNode")):
            text = re.sub(NB + re.escape(VH) + i + r"_2\b", VH + "ViewHierarchyNode." + nested, text)
            text = move(text, VH + nested, VH + "ViewHierarchyNode." + nested)
        text = re.sub(NB + re.escape(VH) + r"d_2\b", VH + "ViewHierarchyNode", text)
        text = re.sub(NB + r"io\.sentry\.android\.replay\.u_2\.a\b",
                      "io.sentry.android.replay.SentryReplayModifiers.SentryPrivacy", text)
        # io.sentry.util.g_2.a: InitUtil.shouldInit's "not Android" test before it swaps a NoopVersionDetector
        # (app/util/ConfigLoader.kt) and SpotlightIntegration's emulator URL "http://10.0.2.2:8969/stream"
        # (app/telemetry/SwitchTask.kt): Platform's isAndroid flag, read through Platform.isAndroid()
        text = re.sub(NB + r"io\.sentry\.util\.g_2\.a\b(?!\()", "io.sentry.util.Platform.isAndroid()", text)
    # app/qr/web/MultiKeyComparator.java's compareBy { it.timestamp } comparators of session replay: the cached
    # frames (io.sentry.android.replay.i_2 = ReplayFrame(screenshot, timestamp, screen): field b) and the rrweb
    # events (io.sentry.rrweb.b_2 = RRWebEvent after a_2 RRWebBreadcrumbEvent: field b = timestamp)
    if java and is_file(path, "app/qr/web/MultiKeyComparator.java"):
        for old, new in (("io.sentry.android.replay.i_2", "io.sentry.android.replay.ReplayFrame"),
                         ("io.sentry.rrweb.b_2", "io.sentry.rrweb.RRWebEvent")):
            text = re.sub(r"\(\(" + re.escape(old) + r"\) (\w+)\)\.b_3\b", "((" + new + r") \1).getTimestamp()", text)
    return text


# ---------------------------------------------------------------- kotlinx.serialization, kotlinx.datetime

def serialization(path, text, java):
    # app/playback/attributes/BaseUseCase.kt decodes an error body as Json.decodeFromStream does:
    # streamreader.StreamReader(inputStream) feeds ReaderJsonLexer(reader, CharArrayPoolBatchSize.take()) =
    # kotlinx.serialization.json.internal.JavaStreamSerialReader (internal, like the lexer and decoder beside it;
    # the build reads the serialization jars as friends)
    if not java and is_file(path, "app/playback/attributes/BaseUseCase.kt"):
        text = move(text, "streamreader.StreamReader", "kotlinx.serialization.json.internal.JavaStreamSerialReader")
    # app/auth/flow/ScreenStateUpdate.kt builds JsonObject.toString's "key":value entry:
    # JsonStrings.printQuoted(this, key) = the internal extension StringBuilder.printQuoted(key) (StringOpsKt)
    if not java and is_file(path, "app/auth/flow/ScreenStateUpdate.kt") and imported(text, "jsontext.JsonStrings"):
        text = drop_import(text, "jsontext.JsonStrings")
        text = rewrite_calls(text, NB + r"JsonStrings\.printQuoted",
                             lambda a: "%s.printQuoted(%s)" % (L2.receiver(a[0]), a[1]) if len(a) == 2 else None)
        text = add_kotlin_import(text, "kotlinx.serialization.json.internal.printQuoted")
    return text


def datetime(path, text, java):
    # app/platform/PlatformStubs.kt: datetime.TimeZone.of("+03:00") for the remote config's time-zone property =
    # kotlinx.datetime.TimeZone (the row of an earlier script, in one more file)
    if not java and is_file(path, "app/platform/PlatformStubs.kt"):
        text = move(text, "datetime.TimeZone", "kotlinx.datetime.TimeZone")
    return text


# ---------------------------------------------------------------- Guava

def guava(path, text, java):
    # app/sorting/SwitchComparator.kt kind 14 is media3 DefaultTrackSelector's track comparison: a Guava
    # ComparisonChain started (ComparisonChain.start() returns its ACTIVE chain), compare(a, b, ordering) twice
    # with the value ordering, then result()
    if not java and is_file(path, "app/sorting/SwitchComparator.kt") and imported(text, "comparison.ComparisonChain"):
        text = move(text, "comparison.ComparisonChain", "com.google.common.collect.ComparisonChain")
        text = text.replace("ComparisonChain.ACTIVE.compareWith(p0.primaryValue, p1.primaryValue, i4)",
                            "ComparisonChain.start().compare(p0.primaryValue, p1.primaryValue, i4)")
        text = text.replace(".compareWith(p0.secondaryValue, p1.secondaryValue, i4)",
                            ".compare(p0.secondaryValue, p1.secondaryValue, i4)")
    return text


# ---------------------------------------------------------------- AndroidX Paging (served: paging-common 3.3.2)

def paging(path, text, java):
    # app/core/CacheStore.kt holds Paging's MutableLoadStateCollection (refresh/prepend/append states that start
    # as NotLoading.Incomplete, set(LoadType, LoadState), snapshot() = LoadStates(refresh, prepend, append));
    # app/di/SwitchLambda.kt and app/di/DispatchingLambda.kt switch over a LoadType's APPEND/PREPEND/REFRESH
    if java:
        return text
    if is_file(path, "app/core/CacheStore.kt"):
        text = move(text, "app.paging.LoadStates", "androidx.paging.LoadStates")
        text = move(text, "app.paging.LoadType", "androidx.paging.LoadType")
        text = move(text, "app.paging.state.LoadState", "androidx.paging.LoadState")
        text = move(text, "app.paging.NotLoading", "androidx.paging.LoadState.NotLoading")
    if is_file(path, "app/di/SwitchLambda.kt"):
        text = move(text, "navigation.LoadType", "androidx.paging.LoadType")
    if is_file(path, "app/di/DispatchingLambda.kt"):
        text = move(text, "paging.LoadType", "androidx.paging.LoadType")
    return text


# ---------------------------------------------------------------- Coil

def coil(path, text, java):
    # app/eldania/ActionInvoker.kt holds Coil's BitmapFactory decoder (power-of-two sample size by the request's
    # scale FILL/FIT, no upscaling when the precision is INEXACT): app.geometry.ScaleType / Precision =
    # coil.size.Scale / coil.size.Precision (Coil 2.7.0 has both with these constants)
    if not java and is_file(path, "app/eldania/ActionInvoker.kt"):
        text = move(text, "app.geometry.Precision", "coil.size.Precision")
        text = move(text, "app.geometry.ScaleType", "coil.size.Scale", "ScaleType", "Scale")
    return text


# ---------------------------------------------------------------- round 2

def firebase_push(path, text, java):
    # app/push/notification/PushIntentParser.kt reads a push intent's extras as Firebase's RemoteMessage(Bundle)
    # (public constructor of firebase-messaging 26.0.1): m0() = getNotification(), whose title/body fields R8 named
    # a/b (the first two of RemoteMessage.Notification's fields that the app reads: title, then body)
    if not java and is_file(path, "app/push/notification/PushIntentParser.kt") and imported(text, "R8.s_2"):
        text = move(text, "R8.s_2", "com.google.firebase.messaging.RemoteMessage", "s_2", "RemoteMessage")
        text = code_sub(text, r"\.m0\(\)\?\.a\b", ".notification?.title")
        text = code_sub(text, r"\.m0\(\)\?\.b\b", ".notification?.body")
    # app/priority/PriorityMapping.java is datatransport's PriorityMapping: its L6.d_2 has exactly DEFAULT, VERY_LOW
    # and HIGHEST (codes 0, 1, 2) = com.google.android.datatransport.Priority
    if java and is_file(path, "app/priority/PriorityMapping.java"):
        text = move(text, "L6.d_2", "com.google.android.datatransport.Priority", "d_2", "Priority")
    return text


def coil2(path, text, java):
    if java:
        return text
    # app/uri/UriMapper.kt holds Coil 2's mappers by kind (ByteArrayMapper -> ByteBuffer.wrap, FileUriMapper,
    # HttpUrlMapper, ResourceIntMapper, ResourceUriMapper, StringMapper -> Uri.parse): map(data, options) takes
    # coil.request.Options (field a = context, the first of Options' fields); FileUriMapper's first test is the
    # internal Uri.isAssetUri() of coil.util (-Utils); HttpUrlMapper maps an okhttp3.HttpUrl (app.profile.ui = the
    # okhttp3 package, see AsyncCallTask's rows) to its url, the 9th field (i) that toString() returns
    if is_file(path, "app/uri/UriMapper.kt") and imported(text, "Y5.m_2"):
        text = move(text, "Y5.m_2", "coil.request.Options", "m_2", "Options")
        text = code_sub(text, r"\bm\.a\b", "m.context")
        text = move(text, "app.profile.ui.w_2", "okhttp3.HttpUrl", "w_2", "HttpUrl")
        text = code_sub(text, r"\(o as HttpUrl\)\.i\b", "(o as HttpUrl).toString()")
        if imported(text, "d6.g_2"):
            text = drop_import(text, "d6.g_2")
            text = code_sub(text, NB + r"g_2\.d\(this\)", "isAssetUri()")
            text = add_kotlin_import(text, "coil.util.isAssetUri")
    # ui/orderdetails/LambdaDispatcher.kt kind 3 is Coil 2's BitmapFactoryDecoder.decode inlined: the decoder's
    # fields a/b/d = source, options, exifOrientationPolicy (an enum read by .name: Coil 2's ExifOrientationPolicy);
    # the options' fields a..h = Options' context, config, colorSpace, size, scale, allowInexactSize, allowRgb565,
    # premultipliedAlpha in declaration order; ExifData(isFlipped a, rotationDegrees b, NONE c); DecodeResult(drawable,
    # isSampled); a ResourceMetadata source keeps its density; Size.ORIGINAL and Size.width/height; coil.util's
    # Dimension.toPx(scale). Left: the private decoder fields, ExifUtils.PAINT, RESPECT_PERFORMANCE_MIME_TYPES (n.a),
    # the R8-merged ExceptionCatchingSource/ExifInterfaceInputStream (b_2/j_2 with a kind) and the when-mapping
    if is_file(path, "ui/orderdetails/LambdaDispatcher.kt") and re.search(r"\bP5\.e_2\b", text):
        text = code_sub(text, NB + r"P5\.e_2\b", "coil.decode.BitmapFactoryDecoder")
        text = code_sub(text, NB + r"P5\.g_2\(", "coil.decode.DecodeResult(")
        text = code_sub(text, NB + r"P5\.i_2\.c\b", "coil.decode.ExifData.NONE")
        text = code_sub(text, NB + r"P5\.i_2\b", "coil.decode.ExifData")
        text = code_sub(text, r"\bexifData\.a\b", "exifData.isFlipped")
        text = code_sub(text, r"\bexifData\.b\b", "exifData.rotationDegrees")
        for f, real in zip("abcdefgh", ("context", "config", "colorSpace", "size", "scale", "allowInexactSize",
                                        "allowRgb565", "premultipliedAlpha")):
            text = code_sub(text, r"\bdecodeOptions\." + f + r"\b", "decodeOptions." + real)
        text = move(text, "P5.q", "coil.decode.ResourceMetadata", "q", "ResourceMetadata")
        text = code_sub(text, r"\bmetadata\.d\b", "metadata.density")
        text = code_sub(text, NB + r"Z5\.h_2\.c\b", "coil.size.Size.ORIGINAL")
        text = code_sub(text, NB + r"d6\.g_2\.e\(size\.([ab]), scale\)",
                        lambda m: "size.%s.toPx(scale)" % ("width" if m.group(1) == "a" else "height"))
        text = add_kotlin_import(text, "coil.util.toPx")
    return text


def media3_round2(path, text, java):
    if java:
        return text
    # app/dispatch/DispatchRunnable.kt: ExoPlayerImplInternal's "Unexpected error delivering message on external
    # thread." catch is of ExoPlaybackException; the renderer event dispatchers that post onAudioDisabled
    # (EVENT_AUDIO_DISABLED 1013, and the audio renderer's eventDispatcher) and onVideoDisabled / onVideoSizeChanged
    # (EVENT_VIDEO_DISABLED 1020, VideoSize) to the player's ComponentListener, with the DecoderCounters they hand on
    if is_file(path, "app/dispatch/DispatchRunnable.kt"):
        text = move(text, "player.PlayerException", "androidx.media3.exoplayer.ExoPlaybackException", "PlayerException",
                    "ExoPlaybackException")
        text = move(text, "player.Counters", "androidx.media3.exoplayer.DecoderCounters", "Counters", "DecoderCounters")
        text = move(text, "dispatchers.EventDispatcher", "androidx.media3.exoplayer.audio.AudioRendererEventListener",
                    "EventDispatcher", "AudioRendererEventListener.EventDispatcher")
        text = move(text, "bridge.ListenerRelay", "androidx.media3.exoplayer.video.VideoRendererEventListener",
                    "ListenerRelay", "VideoRendererEventListener.EventDispatcher")
        # MediaMetricsListener posts its PlaybackSession reports (reportTrackChangeEvent / reportNetworkEvent /
        # reportPlaybackErrorEvent / reportPlaybackMetrics) as tasks; its playbackSession field is private (left)
        text = move(text, "analytics.MetricsCollector", "androidx.media3.exoplayer.analytics.MediaMetricsListener",
                    "MetricsCollector", "MediaMetricsListener")
    # app/playback/attributes/BaseUseCase.kt holds media3's BasePlayer (isCommandAvailable, isCurrentMediaItem*
    # through Timeline.getWindow(index, window, 0) on a kept Timeline.Window) beside Koin's Logger
    # (isAt(level) = configured level <= level, abstract display(level, message)): player.Player is
    # androidx.media3.common.Player, player.TimelineWindow Timeline.Window, logging.Level Koin's Level.
    # playerimpl.PlayerImpl (ExoPlayerImpl) is package-private: left
    if is_file(path, "app/playback/attributes/BaseUseCase.kt"):
        text = move(text, "player.Player", "androidx.media3.common.Player")
        text = move(text, "player.TimelineWindow", "androidx.media3.common.Timeline", "TimelineWindow", "Timeline.Window")
        text = move(text, "logging.Level", "org.koin.core.logger.Level")
    return text


def okhttp_round2(path, text, java):
    # app.profile.ui.*_2 are R8 names of OkHttp classes where their use fixes them:
    # - app/profile/ui/DragUtils.kt's parseCacheControl(headers) is CacheControl.parse(Headers) inlined (every
    #   directive, "max-age", "s-maxage", "immutable", built with CacheControl's private constructor): u_2 = Headers,
    #   d_2 = CacheControl
    # - app/flow/MultiActionLambda.kt's cleanedPeerCertificates is CertificatePinner.check's lambda in the connection
    #   (certificateChainCleaner.clean(handshake.peerCertificates, address.url.host)): s_2.a() = Handshake.peerCertificates
    # - app/request/ResponseContentSupplier.java parses the Content-Type header, IllegalArgumentException -> null
    #   (toMediaTypeOrNull): y_2 = MediaType, oq.c_2.a(String) = MediaType.get(String)
    # - ru/mellelor/.../backend/i0_2.kt builds a multipart upload: A_2(headers, body) after the Content-Type /
    #   Content-Length checks is MultipartBody.Part.create(headers, body) (the constructor it calls is private),
    #   H_2.i(String, MediaType) = RequestBody's String.toRequestBody(mediaType)
    if not java and is_file(path, "app/profile/ui/DragUtils.kt"):
        text = move(text, "app.profile.ui.u_2", "okhttp3.Headers", "u_2", "Headers")
        text = move(text, "app.profile.ui.d_2", "okhttp3.CacheControl", "d_2", "CacheControl")
    # - the same file's two CertificatePinner.check lambdas read certificateChainCleaner (the pinner's second field)
    #   and clean(chain, hostname) (R8 put the host first), the host from address.url.host (HttpUrl's 4th field):
    #   nq.h_2 = CertificatePinner, nq.a_2 = Address (nq is okhttp3 in this file only: R8 reused it elsewhere)
    if not java and is_file(path, "app/flow/MultiActionLambda.kt") and "nq.h_2" in text:
        text = text.replace("(first as nq.h_2).b", "(first as okhttp3.CertificatePinner).certificateChainCleaner")
        text = text.replace("cleaner.d(third as String, certificates)", "cleaner.clean(certificates, third as String)")
        text = text.replace("cleaner.d((third as nq.a_2).h.d, certificates)",
                            "cleaner.clean(certificates, (third as okhttp3.Address).url.host)")
    if not java and is_file(path, "app/flow/MultiActionLambda.kt") and imported(text, "app.profile.ui.s_2"):
        text = move(text, "app.profile.ui.s_2", "okhttp3.Handshake", "s_2", "Handshake")
        text = code_sub(text, r"\(second as Handshake\)\.a\(\)", "(second as Handshake).peerCertificates")
    if java and is_file(path, "app/request/ResponseContentSupplier.java") and imported(text, "app.profile.ui.y_2"):
        text = move(text, "app.profile.ui.y_2", "okhttp3.MediaType", "y_2", "MediaType")
        text = code_sub(text, NB + r"oq\.c_2\.a\(contentType\)", "MediaType.get(contentType)")
    if not java and is_file(path, "ru/mellelor/android/sdk/impl/backend/i0_2.kt"):
        # the upload's result is the SDK's Retrofit service method called with those @Multipart parts: a
        # retrofit2.Call (Yq.S_2 is retrofit2.Response in the same SDK, see the androidx rows)
        text = code_sub(text, NB + r"Yq\.d_2<\*>", "retrofit2.Call<*>")
        text = code_sub(text, NB + r"app\.profile\.ui\.A_2\(", "okhttp3.MultipartBody.Part.create(")
        if re.search(NB + r"app\.profile\.ui\.H_2\.i\(", text):
            text = rewrite_calls(text, NB + r"app\.profile\.ui\.H_2\.i",
                                 lambda a: "%s.toRequestBody(%s)" % (L2.receiver(a[0]), a[1]) if len(a) == 2 else None)
            text = add_kotlin_import(text, "okhttp3.RequestBody.Companion.toRequestBody")
    return text


def coil_size(path, text, java):
    # app/startup/FlowStage.kt kinds 15/16 are coil-compose's Size.toSizeOrNull / Constraints.toSizeOrNull:
    # Size.Unspecified -> coil.size.Size.ORIGINAL, a finite dimension -> Dimension.Pixels(px), else
    # Dimension.Undefined (Z5: a = Dimension$Pixels, b = Dimension$Undefined, inner before outer, h = Size, as in
    # ui/orderdetails/LambdaDispatcher); the values' declared type X1.d_2 holds either: coil.size.Dimension
    if not java and is_file(path, "app/startup/FlowStage.kt") and re.search(r"\bZ5\.h_2\b", text):
        text = code_sub(text, NB + r"Z5\.h_2\.c\b", "coil.size.Size.ORIGINAL")
        text = code_sub(text, NB + r"Z5\.h_2\b", "coil.size.Size")
        text = code_sub(text, NB + r"Z5\.a_2\(", "coil.size.Dimension.Pixels(")
        text = code_sub(text, NB + r"Z5\.b_2\.d\b", "coil.size.Dimension.Undefined")
        text = code_sub(text, r"(val (?:width|height): )X1\.d_2\b", r"\1coil.size.Dimension")
    return text


WEBVIEWFN_HTTP2 = [
    # app/webview3/WebViewFunction.kt kinds 5-7 are OkHttp's Http2Connection: the settings listener task
    # (listener.onSettings(connection, settings)), the reader's new-stream task (listener.onStream(stream); a failure
    # logged at Platform.INFO (4) as "Http2Connection.Listener failure for <connectionName>", the stream closed with
    # ErrorCode.PROTOCOL_ERROR) and ReaderRunnable.applyAndAckSettings (Settings.merge twice, the change of
    # initialWindowSize applied to the open streams, peerSettings replaced, writer.applyAndAckSettings). The
    # connection's R8 fields are read by their use: a = listener, b = streams, c = connectionName, q = peerSettings,
    # w = writer; j (settingsListenerQueue), stream.f and connection.c(e) (failConnection) are private: left
    ("val connection = owner as uq.m_2", "val connection = owner as okhttp3.internal.http2.Http2Connection"),
    ("connection.a.a(connection, (source as Ref.ObjectRef<*>).element as uq.z_2)",
     "connection.listener.onSettings(connection, (source as Ref.ObjectRef<*>).element as okhttp3.internal.http2.Settings)"),
    ("(owner as uq.m_2).a.b(source as uq.v_2)",
     "(owner as okhttp3.internal.http2.Http2Connection).listener.onStream(source as okhttp3.internal.http2.Http2Stream)"),
    ('vq.m_2.i(4, "Http2Connection.Listener failure for " + (owner as uq.m_2).c, e)',
     'okhttp3.internal.platform.Platform.get().log("Http2Connection.Listener failure for " + (owner as okhttp3.internal.http2.Http2Connection).connectionName, 4, e)'),
    ("(source as uq.v_2).c(uq.c_2.PROTOCOL_ERROR, e)",
     "(source as okhttp3.internal.http2.Http2Stream).close(okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, e)"),
    ("val settings = source as uq.z_2", "val settings = source as okhttp3.internal.http2.Settings"),
    ("Ref.ObjectRef<uq.z_2>()", "Ref.ObjectRef<okhttp3.internal.http2.Settings>()"),
    ("val connection = reader.c as uq.m_2", "val connection = reader.c as okhttp3.internal.http2.Http2Connection"),
    ("var streams: Array<uq.v_2>? = null", "var streams: Array<okhttp3.internal.http2.Http2Stream>? = null"),
    ("synchronized(connection.w) {", "synchronized(connection.writer) {"),
    ("val current = connection.q\n", "val current = connection.peerSettings\n"),
    ("val merged = uq.z_2()", "val merged = okhttp3.internal.http2.Settings()"),
    ("merged.b(current)", "merged.merge(current)"),
    ("merged.b(settings)", "merged.merge(settings)"),
    ("delta = merged.a().toLong() - current.a()", "delta = merged.initialWindowSize.toLong() - current.initialWindowSize"),
    ("!connection.b.isEmpty()", "!connection.streams.isEmpty()"),
    ("streams = connection.b.values.toTypedArray()", "streams = connection.streams.values.toTypedArray()"),
    ("connection.q = mergedRef.element", "connection.peerSettings = mergedRef.element"),
    ('qq.b_2.c(connection.j, connection.c + " onSettings"', 'qq.b_2.c(connection.j, connection.connectionName + " onSettings"'),
    ("connection.w.b(mergedRef.element)", "connection.writer.applyAndAckSettings(mergedRef.element)"),
]


def okhttp_http2(path, text, java):
    if not java and is_file(path, "app/webview3/WebViewFunction.kt") and "uq.m_2" in text:
        for old, new in WEBVIEWFN_HTTP2:
            text = text.replace(old, new)
    return text


def cachestore_round2(path, text, java):
    if java or not is_file(path, "app/core/CacheStore.kt"):
        return text
    # the Koin() constructor inlined (ScopeRegistry(this), InstanceRegistry(this), the property and extension maps):
    # its first logger is EmptyLogger, whose constructor hands Level.NONE to Logger; R8 merged the Logger subclasses
    # into one class built with (level, kind): DefaultLogger(Level.NONE, 1) = EmptyLogger()
    if imported(text, "app.koin.DefaultLogger"):
        text = move(text, "app.koin.DefaultLogger", "org.koin.core.logger.EmptyLogger", "DefaultLogger", "EmptyLogger")
        text = code_sub(text, NB + r"EmptyLogger\(Level\.NONE, 1\)", "EmptyLogger()")
    # buildHmacKey() is Tink's AesCmacParameters.Builder.build() ("key size not set" / "tag size not set" /
    # "variant not set": HmacParameters' builder says "is not set" and needs a hash type): MacParameters =
    # AesCmacParameters (its (keySize, tagSize, variant) constructor), MacVariant = AesCmacParameters.Variant.
    # app.crypto.aead.Variant holds both AEAD variants by prefixed constant names: AES_EAX_* =
    # AesEaxParameters.Variant, AES_GCM_SIV_* = AesGcmSivParameters.Variant (TINK, CRUNCHY, NO_PREFIX each)
    text = move(text, "app.crypto.mac.MacParameters", "com.google.crypto.tink.mac.AesCmacParameters", "MacParameters",
                "AesCmacParameters")
    text = move(text, "app.crypto.mac.MacVariant", "com.google.crypto.tink.mac.AesCmacParameters", "MacVariant",
                "AesCmacParameters.Variant")
    if imported(text, "app.crypto.aead.Variant"):
        text = code_sub(text, NB + r"Variant\.AES_EAX_(TINK|CRUNCHY|NO_PREFIX)\b", r"AesEaxParameters.Variant.\1")
        text = code_sub(text, NB + r"Variant\.AES_GCM_SIV_(TINK|CRUNCHY|NO_PREFIX)\b", r"AesGcmSivParameters.Variant.\1")
        if not re.search(NB + r"Variant\b", "\n".join(l for l in text.split("\n") if not l.startswith("import "))):
            text = drop_import(text, "app.crypto.aead.Variant")
    return text


def immutable_lists(path, text, java):
    # app/auth/confirmation/ScreenConfigLoader.java: ImmutableLists.toImmutableList(buttonList) gives the
    # kotlinx.collections.immutable.ImmutableList the screen state takes = ExtensionsKt.toImmutableList(Iterable)
    # (the row of leftovers5-coroutines.py, Java form)
    if java and is_file(path, "app/auth/confirmation/ScreenConfigLoader.java"):
        text = move(text, "collections.ImmutableLists", "kotlinx.collections.immutable.ExtensionsKt", "ImmutableLists",
                    "ExtensionsKt")
    return text


KTOR_IO = (("m_2", "ByteBufferChannel"), ("n", "ByteChannel"), ("q", "ByteReadChannel"), ("s_2", "ByteWriteChannel"))


def ktor_io(path, text, java):
    # Ktor 2.x's io.ktor.utils.io (served on Maven Central, not in the build; checked against ktor-io-jvm 2.3.13):
    # X4/StatementUtils.kt holds CoroutineScope.launchChannel/writer (m_2(autoFlush) = the ByteChannel(autoFlush)
    # it makes, a ByteBufferChannel on the JVM, returned as ChannelJob(job, channel)); app/network/io/ByteChannelCall
    # returns its n channel where a q is due (n = ByteChannel, a ByteReadChannel); q is the content handed to a
    # ContentConverter.deserialize (app/channel/*) and cast to m_2 to test for data; s_2 is the written channel
    # (writeFully through the ByteBufferChannel). R8's names keep the real names' order: m ByteBufferChannel <
    # n ByteChannel < q ByteReadChannel < s ByteWriteChannel < t ChannelJob (private: left, like the v_2/l_2 lambdas)
    for r8, real in KTOR_IO:
        text = code_sub(text, NB + r"io\.ktor\.utils\.io\." + r8 + r"\b", "io.ktor.utils.io." + real)
        text = move(text, "io.ktor.utils.io." + r8, "io.ktor.utils.io." + real, r8, real)
    return text


def ktor_round2(path, text, java):
    # app/network/io/ByteChannelCall.java + CallRequest.java are Ktor's DelegatedResponse / DelegatedCall (the call
    # and response that wrapWithContent builds): the response extends HttpResponse (Gk.c_2), reads the origin's
    # coroutineContext once, returns its own call (CallRequest extends HttpClientCall, wk.c_2, built on the client,
    # vk.d_2) and content, and forwards headers / status / version / requestTime / responseTime: Jk.n, Jk.x, Jk.w_2
    # (Headers < HttpProtocolVersion < HttpStatusCode, the only order-keeping assignment of n < w < x) and Qk.b_2
    # (GMTDate). The overriding methods keep their R8 names
    if java and is_file(path, "app/network/io/ByteChannelCall.java"):
        text = code_sub(text, NB + r"Gk\.c_2\b", "io.ktor.client.statement.HttpResponse")
        text = code_sub(text, NB + r"wk\.c_2\b", "io.ktor.client.call.HttpClientCall")
        text = code_sub(text, NB + r"Qk\.b_2\b", "io.ktor.util.date.GMTDate")
        text = code_sub(text, NB + r"Jk\.n\b", "io.ktor.http.Headers")
        text = move(text, "Jk.w_2", "io.ktor.http.HttpProtocolVersion", "w_2", "HttpProtocolVersion")
        text = move(text, "Jk.x", "io.ktor.http.HttpStatusCode", "x", "HttpStatusCode")
    if java and is_file(path, "app/network/io/CallRequest.java"):
        text = code_sub(text, NB + r"wk\.c_2\b", "io.ktor.client.call.HttpClientCall")
        text = move(text, "vk.d_2", "io.ktor.client.HttpClient", "d_2", "HttpClient")
    # app/presentation/MultiServiceAdapter.kt holds Ktor's UrlDecodedParametersBuilder (checked against ktor-http-jvm
    # 2.3.13): it implements ParametersBuilder (Jk.A_2) over an encoded ParametersBuilderImpl (Jk.B_2), encodes
    # names with encodeURLParameter() and values with encodeURLParameter(spaceToPlus = true), decodes getAll's values
    # with decodeURLQueryComponent(plusIsSpace = true) ($default mask 11: start, end, charset defaulted) and names()
    # with decodeURLQueryComponent() (mask 15): Jk.b_2 = io.ktor.http.CodecsKt. Members (i0/m0/a) left
    if not java and is_file(path, "app/presentation/MultiServiceAdapter.kt") and re.search(r"\bJk\.[AbB]_2\b", text):
        text = code_sub(text, NB + r"Jk\.A_2\b", "io.ktor.http.ParametersBuilder")
        text = code_sub(text, NB + r"Jk\.B_2\b", "io.ktor.http.ParametersBuilderImpl")
        text = rewrite_calls(text, NB + r"Jk\.b_2\.f",
                             lambda a: "%s.encodeURLParameter(%s)" % (L2.receiver(a[0]), a[1]) if len(a) == 2 else None)
        text = rewrite_calls(text, NB + r"Jk\.b_2\.e",
                             lambda a: ("%s.decodeURLQueryComponent(plusIsSpace = true)" % L2.receiver(a[3])
                                        if a[:3] == ["0", "0", "11"] else
                                        "%s.decodeURLQueryComponent()" % L2.receiver(a[3])
                                        if a[:3] == ["0", "0", "15"] else None) if len(a) == 4 else None)
        text = add_kotlin_import(text, "io.ktor.http.encodeURLParameter")
        text = add_kotlin_import(text, "io.ktor.http.decodeURLQueryComponent")
    return text


def ktor_negotiation(path, text, java):
    # app/setup/SetupBlock.kt block 3 is Ktor's ContentNegotiation.Config.json(json) -> register(ContentType.Application
    # .Json, KotlinxSerializationConverter(json)): the JSON type gets the JsonContentTypeMatcher object (any other type
    # the private defaultMatcher's object: matchers.ContentNegotiator, left), and a ConverterRegistration(converter,
    # contentTypeToSend, matcher) is added to the config's registrations (checked against
    # ktor-client-content-negotiation-jvm 2.3.13; Ktor is not in the build)
    if java or not is_file(path, "app/setup/SetupBlock.kt") or not imported(text, "negotiation.ClientPluginConfig"):
        return text
    cn = "io.ktor.client.plugins.contentnegotiation."
    text = move(text, "negotiation.ClientPluginConfig", cn + "ContentNegotiation", "ClientPluginConfig",
                "ContentNegotiation.Config")
    text = move(text, "negotiation.ContentTypeBlock", cn + "ContentNegotiation", "ContentTypeBlock",
                "ContentNegotiation.Config.ConverterRegistration")
    text = move(text, "negotiation.ContentTypeHolder", cn + "JsonContentTypeMatcher", "ContentTypeHolder",
                "JsonContentTypeMatcher")
    text = code_sub(text, NB + r"JsonContentTypeMatcher\.instance\b", "JsonContentTypeMatcher")
    text = move(text, "http.ContentTypes", "io.ktor.http.ContentType", "ContentTypes", "ContentType")
    text = code_sub(text, NB + r"ContentType\.json\b", "ContentType.Application.Json")
    text = move(text, "http.ContentTypeMatcher", "io.ktor.http.ContentTypeMatcher")
    text = move(text, "serialization.JsonConverter", "io.ktor.serialization.kotlinx.KotlinxSerializationConverter",
                "JsonConverter", "KotlinxSerializationConverter")
    text = text.replace("config.blocks.add(registration)", "config.registrations.add(registration)")
    return text


def serialization_round2(path, text, java):
    if java:
        return text
    # app/push/SwitchAction.kt's last kind is EnumSerializer.createUnmarkedDescriptor (kotlinx.serialization 1.9.0):
    # EnumDescriptor(serialName, values.size), then addElement(value.name, false) for each value: EnumHolder =
    # kotlinx.serialization.internal.EnumSerializer (its values field is private: left), EnumElementsDescriptor =
    # internal.EnumDescriptor, ElementsDescriptor = internal.PluginGeneratedSerialDescriptor (declares addElement)
    if is_file(path, "app/push/SwitchAction.kt"):
        text = move(text, "app.serialization.EnumHolder", "kotlinx.serialization.internal.EnumSerializer", "EnumHolder",
                    "EnumSerializer")
        text = move(text, "app.elementdescriptors.EnumElementsDescriptor", "kotlinx.serialization.internal.EnumDescriptor",
                    "EnumElementsDescriptor", "EnumDescriptor")
        text = move(text, "app.elementdescriptors.ElementsDescriptor",
                    "kotlinx.serialization.internal.PluginGeneratedSerialDescriptor", "ElementsDescriptor",
                    "PluginGeneratedSerialDescriptor")
    # app/eldania/ActionInvoker.kt kind 16 is PolymorphicSerializer's descriptor lazy: the tree's copy of
    # buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, emptyArray<SerialDescriptor>())
    # then withContext(baseClass): DescriptorKind = PolymorphicKind, Descriptor = SerialDescriptor, PolymorphicBuilder =
    # PolymorphicSerializer (baseClass). ContextualDescriptor (ContextAware.kt's private ContextDescriptor) is left
    if is_file(path, "app/eldania/ActionInvoker.kt"):
        text = move(text, "app.serialization.DescriptorKind", "kotlinx.serialization.descriptors.PolymorphicKind",
                    "DescriptorKind", "PolymorphicKind")
        text = move(text, "app.serialization.Descriptor", "kotlinx.serialization.descriptors.SerialDescriptor",
                    "Descriptor", "SerialDescriptor")
        if imported(text, "polymorphic.PolymorphicBuilder"):
            text = move(text, "polymorphic.PolymorphicBuilder", "kotlinx.serialization.PolymorphicSerializer",
                        "PolymorphicBuilder", "PolymorphicSerializer")
            text = code_sub(text, r"\bas PolymorphicSerializer\b(?!<)", "as PolymorphicSerializer<*>")
    # app/di/ServiceFactory.kt: an enum's cached serializer, SerializationUtil.enumDescriptor(serialName, values()) =
    # the plugin's createSimpleEnumSerializer(serialName, values) (kotlinx.serialization.internal, @PublishedApi)
    if is_file(path, "app/di/ServiceFactory.kt") and imported(text, "app.serialization.SerializationUtil"):
        text = code_sub(text, NB + r"SerializationUtil\.enumDescriptor\(", "createSimpleEnumSerializer(")
        if not re.search(NB + r"SerializationUtil\b", "\n".join(l for l in text.split("\n") if not l.startswith("import "))):
            text = drop_import(text, "app.serialization.SerializationUtil")
        text = add_kotlin_import(text, "kotlinx.serialization.internal.createSimpleEnumSerializer")
    return text


def okio_round2(path, text, java):
    if java:
        return text
    # Okio (3.9.1) names fixed by their use, in the files whose copies of Coil 2 / Okio code use them; R8's names
    # keep the real order (m BufferedSource < q FileSystem < C Path < D PeekSource < F RealBufferedSource):
    # - app/image/svg/SvgDecoderFactory.kt: coil-svg's isSvg(source) on a BufferedSource (rangeEquals / indexOf)
    # - app/session/SessionConnection.kt: Coil 2's SourceImageSource (source(): the open BufferedSource, else
    #   fileSystem.source(file) on FileSystem.SYSTEM; close(): source.closeQuietly() of coil.util, like d6.g_2 in
    #   app/uri/UriMapper.kt)
    # - zaltafen/.../PathExtensions.kt and A7/e_2.kt: okio.Path (toFile(); ResourceFileSystem's keepPath reads name)
    # - ui/orderdetails/LambdaDispatcher.kt (Coil 2's BitmapFactoryDecoder): source.buffer(), peek() =
    #   PeekSource(upstream).buffer(), decodeOrientation(RealBufferedSource). Bq.i_2(source, 1) (the merged
    #   inputStream() adapter) is left
    if is_file(path, "app/image/svg/SvgDecoderFactory.kt") and imported(text, "Bq.m_2"):
        text = move(text, "Bq.m_2", "okio.BufferedSource", "m_2", "BufferedSource")
        text = code_sub(text, NB + r"i0\((0L|startOfTag), SvgSignature\.", r"rangeEquals(\1, SvgSignature.")
        text = code_sub(text, NB + r"y\(bytes\[0\], next, lastCheckedIndex\)", "indexOf(bytes[0], next, lastCheckedIndex)")
    if is_file(path, "app/session/SessionConnection.kt") and imported(text, "Bq.m_2"):
        text = move(text, "Bq.m_2", "okio.BufferedSource", "m_2", "BufferedSource")
        text = code_sub(text, NB + r"Bq\.q\.a\b", "okio.FileSystem.SYSTEM")
        text = code_sub(text, r"\bfileSystem\.w\(", "fileSystem.source(")
        if re.search(NB + r"d6\.g_2\.a\(t\)", text):
            text = code_sub(text, NB + r"d6\.g_2\.a\(t\)", "t.closeQuietly()")
            text = add_kotlin_import(text, "coil.util.closeQuietly")
    if is_file(path, "zaltafen/sdk/ui/utils/extensions/PathExtensions.kt") and imported(text, "Bq.C_2"):
        text = move(text, "Bq.C_2", "okio.Path", "C_2", "Path")
        text = code_sub(text, r"val file = f\(\)", "val file = toFile()")
    if is_file(path, "A7/e_2.kt") and re.search(NB + r"Bq\.C_2\b", text):
        text = code_sub(text, NB + r"Bq\.C_2\b", "okio.Path")
        text = code_sub(text, r"!path\.b\(\)\.endsWith\(", "!path.name.endsWith(")
    if is_file(path, "ui/orderdetails/LambdaDispatcher.kt") and imported(text, "Bq.D_2"):
        text = move(text, "Bq.D_2", "okio.PeekSource", "D_2", "PeekSource")
        text = move(text, "Bq.F_2", "okio.RealBufferedSource", "F_2", "RealBufferedSource")
        text = rewrite_calls(text, NB + r"Bq\.b_2\.c", lambda a: "%s.buffer()" % L2.receiver(a[0]) if len(a) == 1 else None)
        text = add_kotlin_import(text, "okio.buffer")
    return text


SENTRY_CAPTURE = [
    # app/callbacks2/MultiCaseLambda.kt kind 22 is ReplayIntegration's segment callback (sentry-android-replay 8.60):
    # the capture strategy's currentSegment goes up by one and its segmentTimestamp takes the new timestamp:
    # io.sentry.android.replay.capture.e_2 = CaptureStrategy (j()/l(Int) = currentSegment get/set, n(Date) =
    # segmentTimestamp set)
    ("val next = (strategy as io.sentry.android.replay.capture.e_2).j() + 1",
     "val next = (strategy as io.sentry.android.replay.capture.CaptureStrategy).currentSegment + 1"),
    ("(strategy as io.sentry.android.replay.capture.e_2).l(next)",
     "(strategy as io.sentry.android.replay.capture.CaptureStrategy).currentSegment = next"),
    ("(current as io.sentry.android.replay.capture.e_2).n(newTimestamp)",
     "(current as io.sentry.android.replay.capture.CaptureStrategy).segmentTimestamp = newTimestamp"),
]


def sentry_round2(path, text, java):
    if not java and is_file(path, "app/callbacks2/MultiCaseLambda.kt"):
        for old, new in SENTRY_CAPTURE:
            text = text.replace(old, new)
    return text


def okhttp_logging(path, text, java):
    # app/di/modules/KoinDefinitions.kt kind 18: HttpLoggerBuilder(Feature.DEFAULT).apply { level = HttpLevel.BASIC } is
    # logging-interceptor's HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT) with Level.BASIC (NONE/BASIC/
    # HEADERS/BODY; 4.12.0 is on the classpath)
    if not java and is_file(path, "app/di/modules/KoinDefinitions.kt") and imported(text, "logging.HttpLoggerBuilder"):
        text = move(text, "logging.HttpLoggerBuilder", "okhttp3.logging.HttpLoggingInterceptor", "HttpLoggerBuilder",
                    "HttpLoggingInterceptor")
        text = move(text, "logging.HttpLevel", "okhttp3.logging.HttpLoggingInterceptor", "HttpLevel",
                    "HttpLoggingInterceptor.Level")
        text = code_sub(text, NB + r"Feature\.DEFAULT\b", "HttpLoggingInterceptor.Logger.DEFAULT")
        if not re.search(NB + r"Feature\b", "\n".join(l for l in text.split("\n") if not l.startswith("import "))):
            text = drop_import(text, "feature.Feature")
    return text


def calls_round2(path, text, java):
    if java:
        return text
    # app/core/ProbeTask.kt: Retrofit's DefaultCallAdapterFactory adapter (responseType(); adapt(call) returns the call
    # itself without a callback executor, else an ExecutorCallbackCall(executor, call)): CallWrapper =
    # retrofit2.CallAdapter<Any?, Any>, RemoteCall = retrofit2.Call<Any?>. ExecutorCall (ExecutorCallbackCall) is
    # package-private: left
    if is_file(path, "app/core/ProbeTask.kt") and imported(text, "calls.CallWrapper"):
        text = move(text, "calls.CallWrapper", "retrofit2.CallAdapter", "CallWrapper", "CallAdapter")
        text = code_sub(text, r"(ConnectionFactory, )CallAdapter(, ILogger)", r"\1CallAdapter<Any?, Any>\2")
        text = move(text, "calls.RemoteCall", "retrofit2.Call", "RemoteCall", "Call")
        text = code_sub(text, r"\bfun adapt\(callback: Call\)", "fun adapt(callback: Call<Any?>)")
    # app/ui/util2/FlagsUtil.kt: Ktor's HttpClientCall.save() (response.content.readRemaining().readBytes() kept in a
    # SavedHttpCall(client, request, response, body)): io.ktor.client.call.HttpClientCall / SavedHttpCall (internal)
    if is_file(path, "app/ui/util2/FlagsUtil.kt") and imported(text, "calls.HttpCall"):
        text = move(text, "calls.HttpCall", "io.ktor.client.call.HttpClientCall", "HttpCall", "HttpClientCall")
        text = move(text, "calls.SavedHttpCall", "io.ktor.client.call.SavedHttpCall")
    # app/chat/PaymentMapper.kt's convert (the Converter of an earlier script) is GsonResponseBodyConverter with
    # ResponseBody.charStream() inlined: the body's cached reader, else BomAwareReader(source(), charset) from
    # contentType().charset(UTF_8): app.http.HttpResponseBody = okhttp3.ResponseBody, app.http.BomReader =
    # ResponseBody.BomAwareReader (its reader field is private: left; app.text.TextCharsets.DEFAULT = UTF_8 is stdlib's)
    if is_file(path, "app/chat/PaymentMapper.kt"):
        text = move(text, "app.http.HttpResponseBody", "okhttp3.ResponseBody", "HttpResponseBody", "ResponseBody")
        text = move(text, "app.http.BomReader", "okhttp3.ResponseBody", "BomReader", "ResponseBody.BomAwareReader")
    return text


def misc_round2(path, text, java):
    if java:
        return text
    # app/platform/PlatformStubs.kt: scheduleTimeout/awaitTimeout are Okio's AsyncTimeout companion functions inlined
    # (a sentinel head, a daemon "Okio Watchdog" thread, a queue sorted by remaining time): AsyncTimeoutNode =
    # okio.AsyncTimeout (its head/lock/condition/next/timeoutAt are private: left; WatchdogThread is the private
    # AsyncTimeout.Watchdog: left); readSample(formatHolder, buffer, flags) marks END_OF_STREAM (4) and returns
    # C.RESULT_BUFFER_READ (-4) like media3's EmptySampleStream.readData: SampleBuffer = DecoderInputBuffer
    if is_file(path, "app/platform/PlatformStubs.kt"):
        text = move(text, "timeout.AsyncTimeoutNode", "okio.AsyncTimeout", "AsyncTimeoutNode", "AsyncTimeout")
        text = move(text, "decoder.SampleBuffer", "androidx.media3.decoder.DecoderInputBuffer", "SampleBuffer",
                    "DecoderInputBuffer")
    # app/ui/compose2/ComposeUiKt.kt: readPcrFromPacket is media3's TsUtil.readPcrFromPacket(ParsableByteArray, ...)
    if is_file(path, "app/ui/compose2/ComposeUiKt.kt"):
        text = move(text, "media.PacketBuffer", "androidx.media3.common.util.ParsableByteArray", "PacketBuffer",
                    "ParsableByteArray")
    # app/compat/PushStatusConverter.kt: createSeekMap() = SeekMap.Unseekable(C.TIME_UNSET), as an OggSeeker without
    # a seek map builds it (the file's other readable names do not fit their uses: left)
    if is_file(path, "app/compat/PushStatusConverter.kt"):
        text = move(text, "extractor.SeekMap", "androidx.media3.extractor.SeekMap")
        text = move(text, "extractor.TimestampSeekMap", "androidx.media3.extractor.SeekMap", "TimestampSeekMap",
                    "SeekMap.Unseekable")
    return text


def coil_packages(path, text, java):
    # R8 gave Coil 2.7's packages consecutive names in the order of their real names: P5 coil.decode, Q5 coil.disk,
    # R5 coil.drawable, S5 coil.fetch, T5 coil.intercept, U5 coil.key, V5 coil.map, W5 coil.memory, X5 coil.network,
    # Y5 coil.request, Z5 coil.size, a6 coil.target, b6 coil.transform, c6 coil.transition, d6 coil.util (Y5, Z5, P5,
    # d6 fixed above by their uses). In each file below the use fixes the class as well:
    # - A7/e_2.kt is EmptyWeakMemoryCache + EmptyNetworkObserver: get(Key): Value? = null, set(key, bitmap, extras,
    #   size) a no-op, isOnline() = true, shutdown(): W5.k = WeakMemoryCache, W5.b_2 / c_2 = MemoryCache.Key / Value,
    #   X5.f_2 = NetworkObserver
    # - app/presentation/MultiServiceAdapter.kt j() is DiskLruCache.Editor.commitAndGet (complete(true), then
    #   get(entry.key) under the cache's lock): Q5.g_2 = DiskLruCache, Q5.c_2 (.a) = DiskLruCache.Entry (key)
    # - app/qr/web/LocationReceiver.kt kind 22 is the journal writer's FaultHidingSink callback (an IOException sets
    #   the cache's private hasJournalErrors: left as .k)
    if java:
        return text
    if is_file(path, "A7/e_2.kt") and re.search(NB + r"W5\.k\b", text):
        text = code_sub(text, NB + r"W5\.k\b", "coil.memory.WeakMemoryCache")
        text = code_sub(text, NB + r"W5\.b_2\b", "coil.memory.MemoryCache.Key")
        text = code_sub(text, NB + r"W5\.c_2\b", "coil.memory.MemoryCache.Value")
        text = code_sub(text, NB + r"X5\.f_2\b", "coil.network.NetworkObserver")
        # the two overrides whose signatures only WeakMemoryCache declares take its member names
        text = text.replace("override fun b(source: coil.memory.MemoryCache.Key?)", "override fun get(source: coil.memory.MemoryCache.Key?)")
        text = text.replace("override fun g(source: coil.memory.MemoryCache.Key?, bitmap",
                            "override fun set(source: coil.memory.MemoryCache.Key?, bitmap")
    # - eventhandlers/ComposeSwitchRenderer.kt kind 2 is coil-compose's SubcomposeAsyncImage content switch over the
    #   painter's state: Loading / Success / Error, else Empty (O5 = coil.compose: e = State.Empty, f = State, right
    #   after a..d in the order of the real names; Loading/Success/Error kept their names). The scope O5.s_2 (.b =
    #   painter) and the O5.l_2.d content composable are left
    if is_file(path, "eventhandlers/ComposeSwitchRenderer.kt"):
        text = code_sub(text, NB + r"O5\.e_2\b", "AsyncImagePainter.State.Empty")
        text = code_sub(text, NB + r"O5\.f_2\b", "AsyncImagePainter.State")
    if is_file(path, "app/presentation/MultiServiceAdapter.kt", "app/qr/web/LocationReceiver.kt"):
        text = code_sub(text, r"\(holder\.c as Q5\.c_2\)\.a\b", "(holder.c as coil.disk.DiskLruCache.Entry).key")
        text = code_sub(text, NB + r"Q5\.g_2\b", "coil.disk.DiskLruCache")
    return text


def okhttp_callback(path, text, java):
    # ru/mellelor/android/sdk/impl/N0_2.kt is (beside merged code) the Ktor OkHttp engine's OkHttpCallback:
    # onResponse(call, response) resumes the continuation unless the call was canceled, onFailure(call, IOException)
    # drops the failure of a cancelled continuation: nq.f_2 = okhttp3.Callback (onResponse = C, onFailure = h),
    # app.profile.ui.L_2 = okhttp3.Response, rq.j_2 = the RealCall R8 put in place of okhttp3.Call (its canceled
    # flag .o is left)
    if not java and is_file(path, "ru/mellelor/android/sdk/impl/N0_2.kt") and "nq.f_2" in text:
        text = text.replace("class N0_2 : nq.f_2 {", "class N0_2 : okhttp3.Callback {")
        text = text.replace("override fun C(call: rq.j_2, response: app.profile.ui.L_2)",
                            "override fun onResponse(call: okhttp3.internal.connection.RealCall, response: okhttp3.Response)")
        text = text.replace("override fun h(call: rq.j_2, e: IOException)",
                            "override fun onFailure(call: okhttp3.internal.connection.RealCall, e: IOException)")
    # app/webview3/WebViewFunction.kt: qq.b_2.c(queue, name, 0L, block, 6) is TaskQueue.execute$default (mask 6:
    # delayNanos and cancelable defaulted, R8 dropped the constant true): queue.execute(name, 0L, true, block)
    if not java and is_file(path, "app/webview3/WebViewFunction.kt") and "qq.b_2.c(" in text:
        text = rewrite_calls(text, NB + r"qq\.b_2\.c",
                             lambda a: "%s.execute(%s, %s, true, %s)" % (L2.receiver(a[0]), a[1], a[2], a[3])
                             if len(a) == 5 and a[4] == "6" else None)
    return text


def okhttp_connect_round2(path, text, java):
    # app/net/connect/AsyncCallTask.java (RealCall.AsyncCall.run): a failure after the callback was signalled is
    # logged as Platform.get().log("Callback failure for ...", Platform.INFO (4), e); the two dead reads before it are
    # the Platform companion that get() reads: app.messaging.internal.AuthTokenCompanion = okhttp3.internal.platform
    # .Platform (instance = its Companion)
    if java and is_file(path, "app/net/connect/AsyncCallTask.java") and imported(text, "app.messaging.internal.AuthTokenCompanion"):
        text = move(text, "app.messaging.internal.AuthTokenCompanion", "okhttp3.internal.platform.Platform",
                    "AuthTokenCompanion", "Platform")
        text = code_sub(text, r"\bPlatform (\w+) = Platform\.instance;", r"Platform.Companion \1 = Platform.Companion;")
        text = rewrite_calls(text, NB + r"Platform\.log",
                             lambda a: "Platform.get().log(%s, %s, %s)" % (a[1], a[0], a[2]) if len(a) == 3 else None)
    # app/net/connect/SwitchLambda.kt kind 0 is the connection's CertificatePinner.check lambda
    # (handshake.peerCertificates.map { it as X509Certificate }): client.TlsHandshake = okhttp3.Handshake
    if not java and is_file(path, "app/net/connect/SwitchLambda.kt") and imported(text, "client.TlsHandshake"):
        text = move(text, "client.TlsHandshake", "okhttp3.Handshake", "TlsHandshake", "Handshake")
        text = code_sub(text, r"\(target as Handshake\)\.certificates\b", "(target as Handshake).peerCertificates")
    return text


def media3_teardown(path, text, java):
    # app/actions/DisposeAction.java kind 16 is ExoPlayerImpl's stop/release tail: currentCueGroup = new
    # CueGroup(ImmutableList.of(), playbackInfo.positionUs): A3.c_2 = androidx.media3.common.text.CueGroup (its
    # static read .b, K7.W_2.e = Guava's package-private RegularImmutableList.EMPTY and ExoPlayerImpl's R8 members
    # are left)
    if java and is_file(path, "app/actions/DisposeAction.java") and re.search(NB + r"A3\.c_2\b", text):
        text = code_sub(text, NB + r"A3\.c_2\b", "androidx.media3.common.text.CueGroup")
    return text


def sentry_scope_observer(path, text, java):
    if java:
        return text
    # io.sentry.protocol.t_2 is SentryId where its use shows it: built from the stored replay-id string and compared
    # with t_2.b = SentryId.EMPTY_ID ("no previous replay", androidx/lifecycle/K_2.kt), handed to the scope's replay id
    # (app/cache4/SwitchDispatcher.kt) and stored as "replay.json" (app/telemetry/SwitchTask.kt)
    if is_file(path, "androidx/lifecycle/K_2.kt", "app/cache4/SwitchDispatcher.kt", "app/telemetry/SwitchTask.kt"):
        if imported(text, "io.sentry.protocol.t_2"):
            text = move(text, "io.sentry.protocol.t_2", "io.sentry.protocol.SentryId", "t_2", "SentryId")
            text = code_sub(text, NB + r"SentryId\.b\b", "SentryId.EMPTY_ID")
    # app/telemetry/SwitchTask.kt kinds 25-29 are PersistingScopeObserver's setUser / addBreadcrumb / setContexts /
    # setExtras / setReplayId ("user.json", the breadcrumbs file queue, "contexts.json", "extras.json",
    # "replay.json"): io.sentry.cache.g_2 = PersistingScopeObserver, cache.tape.e_2 = its breadcrumbs ObjectQueue.
    # Its members (options, the lazy queue, store/delete) are private: left
    # SwitchTask kind 18 is SentryFrameMetricsCollector's choreographer lookup ("Error retrieving Choreographer
    # instance. Slow and frozen frames will not be reported."): internal.util.l_2; kinds 19/21/22 are NdkScopeObserver's
    # addBreadcrumb / setUser / setTrace (NativeScope calls): android.ndk.b_2 (its private fields are left)
    if is_file(path, "app/telemetry/SwitchTask.kt"):
        text = code_sub(text, NB + r"io\.sentry\.android\.core\.internal\.util\.l_2\b",
                        "io.sentry.android.core.internal.util.SentryFrameMetricsCollector")
        text = code_sub(text, NB + r"io\.sentry\.android\.ndk\.b_2\b", "io.sentry.android.ndk.NdkScopeObserver")
    # app/cache4/SwitchDispatcher.kt kind 12 is SentryUUID.generateSpanId inlined: UUIDGenerator.randomHalfLengthUUID
    # (SentryRandom.current().nextBytes(8 bytes), version-4 bits, packed into a long), then
    # UUIDStringUtils.toSentrySpanIdString(long) into 16 chars: io.sentry.util.i_2 = SentryRandom, m_2 =
    # UUIDStringUtils (its private char formatter m_2.a is left); R8 order i SentryRandom < m UUIDStringUtils with
    # UUIDGenerator inlined away
    if is_file(path, "app/cache4/SwitchDispatcher.kt") and imported(text, "io.sentry.util.i_2"):
        text = move(text, "io.sentry.util.i_2", "io.sentry.util.SentryRandom", "i_2", "SentryRandom")
        text = code_sub(text, NB + r"SentryRandom\.a\(\)", "SentryRandom.current()")
        text = code_sub(text, r"\brandomUUID\.b\(uuidBytes\)", "randomUUID.nextBytes(uuidBytes)")
        text = move(text, "io.sentry.util.m_2", "io.sentry.util.UUIDStringUtils", "m_2", "UUIDStringUtils")
    if is_file(path, "app/telemetry/SwitchTask.kt") and re.search(NB + r"io\.sentry\.cache\.g_2\b", text):
        text = code_sub(text, NB + r"io\.sentry\.cache\.g_2\b", "io.sentry.cache.PersistingScopeObserver")
        text = code_sub(text, NB + r"io\.sentry\.cache\.tape\.e_2\b", "io.sentry.cache.tape.ObjectQueue<io.sentry.Breadcrumb>")
    return text


def sentry_replay_cache(path, text, java):
    # androidx/lifecycle/K_2.kt kind 20 is sentry-android-replay's ReplayCache.fromDisk: the ".ongoing_segment" values
    # (config.width/height/frame-rate/bit-rate, segment.id/timestamp, replay.type) rebuild a
    # ScreenshotRecorderConfig(width, height, 1f, 1f, frameRate, bitRate) (replay.s_2), the frames of a
    # ReplayCache(options, replayId) (replay.h_2), a SentryReplayEvent.ReplayType.valueOf (io.sentry.m2_2; SESSION)
    # and the LastSegmentData result (replay.e_2)
    if java or not is_file(path, "androidx/lifecycle/K_2.kt"):
        return text
    text = code_sub(text, NB + r"io\.sentry\.android\.replay\.s_2\(", "io.sentry.android.replay.ScreenshotRecorderConfig(")
    text = code_sub(text, NB + r"io\.sentry\.android\.replay\.h_2\(", "io.sentry.android.replay.ReplayCache(")
    text = code_sub(text, NB + r"io\.sentry\.android\.replay\.e_2\b", "io.sentry.android.replay.LastSegmentData")
    text = move(text, "io.sentry.m2_2", "io.sentry.SentryReplayEvent", "m2_2", "SentryReplayEvent.ReplayType")
    return text


RULES = [retrofit_gson, tink, koin, firebase, media3, okhttp, sentry, serialization, datetime, guava, paging, coil,
         firebase_push, coil2, media3_round2, okhttp_round2, coil_size,
         okhttp_http2, cachestore_round2, immutable_lists,
         ktor_io, ktor_round2, ktor_negotiation,
         serialization_round2, okio_round2, sentry_round2,
         okhttp_logging, calls_round2, misc_round2,
         coil_packages, okhttp_callback,
         okhttp_connect_round2, media3_teardown,
         sentry_scope_observer, sentry_replay_cache]


def fix(text, rel):
    for rule in RULES:
        text = rule(rel, text, rel.endswith(".java"))
    return text


def main():
    T.report(T.rewrite(SRC, T.tree_files(SRC), fix))


if __name__ == "__main__":
    main()
