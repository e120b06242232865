/*
 * Runs one of many unrelated callbacks on whatever thread executes it, choosing the branch by
 * comparing kind against fixed integer codes. Each branch casts target and payload to the types
 * that branch expects, so a kind paired with objects of other types fails with a
 * ClassCastException. Branches cover player state updates, connectivity and telephony observation,
 * media metrics reporting, work-manager notifications and task completion. Any kind with no
 * branch, including 16 and 17, falls through to finishing a scheduled job. connectionType is the
 * only helper, and only the connectivity branch uses it.
 */
package app.dispatch

import player.ComponentListener
import androidx.media3.exoplayer.DecoderCounters
import player.HolderSnapshot
import player.PlaybackInfo
import androidx.media3.exoplayer.ExoPlaybackException
import player.PlayerImpl
import androidx.media3.exoplayer.PlayerMessage
import player.PlaylistTimeline
import player.StreamListener
import player.ValueChangedEvent
import player.VideoSizeEvent

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.os.Handler
import android.telephony.TelephonyManager

import androidx.media3.ui.PlayerView

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Arrays
import java.util.Objects
import java.util.UUID

import timber.log.Timber


import androidx.media3.exoplayer.analytics.MediaMetricsListener
import analytics.SimpleEvent

import audio.AudioRenderer
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig
import audio.DispatchTask

import androidx.media3.exoplayer.video.VideoRendererEventListener
import bridge.OwnerRef
import bridge.WorkId

import callbacks.RendererCallback

import androidx.work.impl.constraints.ConstraintListener

import coroutines.DeliveryTarget


import androidx.media3.exoplayer.audio.AudioRendererEventListener


import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize

import messaging.IntentProcessor
import messaging.MessagingTask


import output.OutputHolder

import androidx.media3.extractor.SeekMap

import signals.Signal

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import source.ProgressiveMediaPeriod

import androidx.work.impl.constraints.trackers.ConstraintTracker

import updates.PayloadEvent
import updates.PlaybackInfoUpdate

import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import work.WorkRuntime

import workstate.DelegatingTask

import workutil.WorkCommands

/** Runnable that performs the action selected by [kind] on [target] with [payload]. */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    /**
     * Checks kinds one after another and returns right after the matching branch, so at most one
     * action runs per call.
     */
    override fun run() {
        // Stores the new value first, then sends it to two renderer message targets and to player
        // listeners, but only when it differs from the old value; setting the same value twice
        // notifies nobody the second time.
        if (kind == 0) {
            val t = target as ObservedValue
            val newValue = payload
            val old = t.value
            t.value = newValue
            if (!old!!.equals(newValue)) {
                val listener = t.listener as StreamListener
                val value = newValue as Int
                val player = listener.player
                // The player's thread check runs before any renderer message is sent.
                player.verifyThread()
                player.sendRendererMessage(1, 10, value)
                player.sendRendererMessage(2, 10, value)
                player.listeners.sendEvent(21, ValueChangedEvent(value, 1))
            }
            return
        }
        // Registers a fresh receiver for connectivity-change broadcasts with the given context;
        // each run registers another receiver.
        if (kind == 1) {
            val observer = target as NetworkTypeObserver
            val filter = IntentFilter()
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
            val receiver = ConnectivityReceiver(observer, 0)
            val context = payload as Context
            context.registerReceiver(receiver, filter)
            return
        }
        // Resolves the current network type code. Code 5 on platform level 31 or later is not
        // reported directly here; a telephony callback is registered on the observer's executor
        // and then unregistered.
        if (kind == 2) {
            val obj = target as ConnectivityReceiver
            val observer = obj.owner as NetworkTypeObserver
            val context = payload as Context
            val type = connectionType(context)
            if (Platform.sdkInt >= 31 && type == 5) {
                try {
                    val telephonyManager = context.getSystemService("phone") as TelephonyManager
                    val w = TelephonyDisplayCallback(observer)
                    telephonyManager.registerTelephonyCallback(observer.executor, w)
                    telephonyManager.unregisterTelephonyCallback(w)
                } catch (e: RuntimeException) {
                    observer.updateNetworkType(5)
                }
            } else {
                observer.updateNetworkType(type)
            }
            return
        }
        // Each execution listener is called with the work id and false, under the processor's lock
        // so the listener list cannot change during the loop.
        if (kind == 3) {
            val r = target as Processor
            val h = payload as WorkId
            synchronized(r.lock) {
                for (listener in r.executionListeners) {
                    listener.onExecuted(h, false)
                }
            }
            return
        }
        if (kind == 4) {
            ((target as DelegatingTask).delegate as io.sentry.internal.debugmeta.c_2).I(payload as StartStopToken, 3)
            return
        }
        if (kind == 5) {
            PlayerView.a(target as PlayerView, payload as Bitmap)
            return
        }
        // Subtracts the update's acknowledged operations from the pending count. For example, 3
        // pending and 2 acknowledged leaves 1, so the update is not applied yet, but its
        // discontinuity reason is still recorded.
        if (kind == 6) {
            val player = target as PlayerImpl
            val update = payload as PlaybackInfoUpdate
            player.pendingOperationAcks -= update.operationAcks
            val remainingAcks = player.pendingOperationAcks
            if (update.hasDiscontinuity) {
                player.pendingDiscontinuityReason = update.discontinuityReason
                player.pendingDiscontinuity = true
            }
            // The playback info is applied only once every pending operation has been
            // acknowledged.
            if (remainingAcks == 0) {
                val newTimeline = (update.playbackInfo as PlaybackInfo).timeline
                // When the timeline goes from non-empty to empty, the masking window index and
                // position are reset.
                if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                    player.maskingWindowIndex = -1
                    player.maskingPositionMs = 0L
                }
                if (!newTimeline.isEmpty()) {
                    // Each child timeline is copied into the holder snapshot at the same index.
                    // The checkState call requires the two counts to match before any copy is
                    // made.
                    val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                    Assertions.checkState(timelines.size == player.holderSnapshots.size)
                    for (i3 in timelines.indices) {
                        (player.holderSnapshots[i3] as HolderSnapshot).timeline = timelines[i3] as Timeline
                    }
                }
                // Starts with a discontinuity and the sentinel position. A recorded discontinuity
                // is then cancelled only if the period is unchanged and its start equals the
                // current position.
                var positionDiscontinuity = true
                var positionUs = -9223372036854775807L
                if (player.pendingDiscontinuity) {
                    val info = update.playbackInfo as PlaybackInfo
                    if (info.periodId == player.playbackInfo.periodId && info.discontinuityStartUs == player.playbackInfo.positionUs) {
                        positionDiscontinuity = false
                    }
                    if (positionDiscontinuity) {
                        // For a non-ad period in a non-empty timeline, the position is offset by
                        // the period's place in its window. For example, a start of 2,000,000 µs
                        // and positionInWindowUs of 500,000 give 2,500,000.
                        if (!newTimeline.isEmpty() && !info.periodId.isAd()) {
                            val periodId = info.periodId
                            val startUs = info.discontinuityStartUs
                            val periodUid = periodId.periodUid
                            val period = player.period
                            newTimeline.getPeriodByUid(periodUid, period)
                            positionUs = startUs + period.positionInWindowUs
                        } else {
                            positionUs = info.discontinuityStartUs
                        }
                    }
                } else {
                    positionUs = -9223372036854775807L
                    positionDiscontinuity = false
                }
                // The pending flag is cleared before updatePlaybackInfo runs, so a later update
                // starts without a discontinuity unless it records one itself.
                player.pendingDiscontinuity = false
                player.updatePlaybackInfo(
                    update.playbackInfo as PlaybackInfo,
                    1,
                    positionDiscontinuity,
                    player.pendingDiscontinuityReason,
                    positionUs,
                    -1,
                    false
                )
            }
            return
        }
        // Delivers a player message on this thread. The message's monitor is entered and released
        // before reading isCanceled, and a cancelled message is dropped without being marked
        // processed.
        if (kind == 7) {
            val message = payload as PlayerMessage
            try {
                synchronized(message) {}
                if (message.isCanceled) {
                    return
                }
                try {
                    message.target.handleMessage(message.type, message.payload)
                } finally {
                    // The message is marked processed even when the handler throws.
                    message.markAsProcessed(true)
                }
                return
            } catch (t: ExoPlaybackException) {
                Assertions.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", t)
                throw RuntimeException(t)
            }
        }
        // The tracker's current state is read again for each listener in list order.
        if (kind == 8) {
            for (listener in target as List<ConstraintListener>) {
                listener.onConstraintChanged((payload as ConstraintTracker).currentState)
            }
            return
        }
        // Kinds 9 through 13 each hand one media metrics object to the matching report method of
        // the listener's playback session.
        if (kind == 9) {
            val event = payload as TrackChangeEvent
            (target as MediaMetricsListener).playbackSession.reportTrackChangeEvent(event)
            return
        }
        if (kind == 10) {
            val event = payload as NetworkEvent
            (target as MediaMetricsListener).playbackSession.reportNetworkEvent(event)
            return
        }
        if (kind == 11) {
            val event = payload as PlaybackErrorEvent
            (target as MediaMetricsListener).playbackSession.reportPlaybackErrorEvent(event)
            return
        }
        if (kind == 12) {
            val metrics = payload as PlaybackMetrics
            (target as MediaMetricsListener).playbackSession.reportPlaybackMetrics(metrics)
            return
        }
        if (kind == 13) {
            val event = payload as PlaybackStateEvent
            (target as MediaMetricsListener).playbackSession.reportPlaybackStateEvent(event)
            return
        }
        // Audio branch. The counters' monitor is entered and released, then one analytics event is
        // sent, timed against the period currently being read. The counters themselves are not put
        // into the event.
        if (kind == 14) {
            val dispatcher = target as AudioRendererEventListener.EventDispatcher
            val counters = payload as DecoderCounters
            synchronized(counters) {}
            val listener = dispatcher.listener as ComponentListener
            val collector = listener.player.analytics
            collector.sendEvent(
                collector.generateEventTime(collector.periodQueue.readingPeriodId as MediaPeriodId),
                1013,
                SimpleEvent(13)
            )
            return
        }
        // Posts a task that carries the audio track config to the renderer's event handler. When
        // no handler is set, the config is dropped.
        if (kind == 15) {
            val config = payload as AudioTrackConfig
            val dispatcher = ((target as RendererCallback).renderer as AudioRenderer).eventDispatcher
            val handler = dispatcher.handler as Handler?
            if (handler != null) {
                handler.post(DispatchTask(dispatcher, config, 7))
            }
            return
        }
        // The work runtime receives the UUID in its string form.
        if (kind == 18) {
            val id = (payload as UUID).toString()
            WorkCommands.runForWorkId(target as WorkRuntime, id)
            return
        }
        if (kind == 19) {
            val typeface = payload as Typeface
            (target as androidx.core.provider.FontsContractCompat.FontRequestCallback).onTypefaceRetrieved(typeface)
            return
        }
        if (kind == 20) {
            (target as ValueSink).accept(payload)
            return
        }
        // Once the extractor supplies a seek map, the period is configured. When ICY headers are
        // present, an unseekable map with the sentinel duration replaces the given one, but
        // durationUs still comes from the given map.
        if (kind == 21) {
            val period = target as ProgressiveMediaPeriod
            val seekMap = payload as SeekMap
            period.seekMap = if (period.icyHeaders == null) seekMap else SeekMap.Unseekable(-9223372036854775807L)
            period.durationUs = seekMap.getDurationUs()
            // The period counts as live only when its length is unknown and the seek map reports
            // the sentinel duration. Live periods get data type 7; all others get 1.
            val isLive = !period.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L
            period.isLive = isLive
            period.dataType = if (!isLive) 1 else 7
            // A period that is already prepared reports refreshed source info; otherwise
            // preparation is given a chance to complete.
            if (period.prepared) {
                period.listener.onSourceInfoRefreshed(period.durationUs, seekMap, isLive)
            } else {
                period.maybeFinishPrepare()
            }
            return
        }
        if(kind == 22){
            (target as IntentProcessor).process(payload as Intent)
            return
        }
        // Kinds 23 and 24 complete the task source with the computed value. Any exception becomes
        // the task's failure instead of escaping run.
        if(kind == 23){
            val t = payload as TaskCompletionSource<Any?>
            val messaging = target as FirebaseMessaging
            try {
                t.setResult(messaging.a())
            } catch (e: Exception) {
                t.setException(e)
            }
            return
        }
        if(kind == 24){
            val t = payload as TaskCompletionSource<Any?>
            val task = target as MessagingTask
            try {
                t.setResult(task.compute())
            } catch (e: Exception) {
                t.setException(e)
            }
            return
        }
        if(kind == 25){
            (target as DeliveryTarget).deliver(payload as Signal)
            return
        }
        // Throws a NullPointerException when the holder's output is null; otherwise it does
        // nothing else.
        if(kind == 26){
            Objects.requireNonNull(((target as OwnerRef).owner as OutputHolder).output)
            return
        }
        // Video branch. Unlike the audio branch, the event carries both the event time and the
        // counters.
        if(kind == 27){
            val relay = target as VideoRendererEventListener.EventDispatcher
            val counters = payload as DecoderCounters
            synchronized(counters) {}
            val listener = relay.listener as ComponentListener
            val collector = listener.player.analytics
            val eventTime = collector.generateEventTime(collector.periodQueue.readingPeriodId as MediaPeriodId)
            collector.sendEvent(eventTime, 1020, PayloadEvent(eventTime, counters, 9))
            return
        }
        // The new video size is stored on the player before listeners are told, so listeners that
        // read the player see the new value.
        if(kind == 28){
            val relay = target as VideoRendererEventListener.EventDispatcher
            val player = (relay.listener as ComponentListener).player
            val videoSize = payload as VideoSize
            player.videoSize = videoSize
            player.listeners.sendEvent(25, VideoSizeEvent(videoSize))
            return
        }
        (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
    }

    // Maps the active network to a network type code; 0 when it cannot be determined.
    private fun connectionType(ctx: Context): Int {
        // Returns 0 when the connectivity service is unavailable or reading it throws a
        // SecurityException, and 1 when there is no connected active network.
        val obj = ctx.getSystemService("connectivity")

        if (obj != null) {
            return try {
                val activeNetworkInfo = (obj as ConnectivityManager).activeNetworkInfo
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                    1
                } else if (activeNetworkInfo.type != 0) {
                    if (activeNetworkInfo.type != 1) {
                        if (activeNetworkInfo.type != 4 && activeNetworkInfo.type != 5) {
                            if (activeNetworkInfo.type != 6) {
                                if (activeNetworkInfo.type != 9) {
                                    8
                                } else {
                                    7
                                }
                            } else {
                                5
                            }
                        } else {
                            when (activeNetworkInfo.subtype) {
                                1, 2 -> 3
                                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                13 -> 5
                                18 -> 2
                                20 -> if (Platform.sdkInt >= 29) 9 else 0
                                else -> 6
                            }
                        }
                    } else {
                        2
                    }
                } else {
                    when (activeNetworkInfo.subtype) {
                        1, 2 -> 3
                        3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                        13 -> 5
                        18 -> 2
                        20 -> if (Platform.sdkInt >= 29) 9 else 0
                        else -> 6
                    }
                }
            } catch (exception: SecurityException) {
                0
            }
        }
        return 0
    }
}
