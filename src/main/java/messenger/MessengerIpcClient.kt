/*
 * Holds four untyped fields (target, output, queue, nextId) whose meaning is fixed by whichever
 * constructor built the instance, and each method casts them back to the type that constructor
 * stored. One role wraps an Android Paint and converts integer codes for cap, join, style, alpha
 * and blend mode into Paint settings. Another shares HTTP/2 flow-control windows among streams and
 * writes frames through a FrameWriter. The rest queue numbered Bundle requests through a shared
 * instance and report billing-override failures. Calling a method on an instance built by a
 * constructor for another role fails at the cast.
 */
package messenger

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.util.Log

import billing.BillingResults
import billing.OverrideService

import buffer.DataBuffer

import com.google.android.gms.internal.play_billing.r0_2

import flow.WriteStatus

import geometry.Offset

import graphics.BlendModeApi29
import graphics.ColorFilterWrapper
import graphics.GraphicsUtils
import graphics.StrokeCapType
import graphics.StrokeJoinType

import java.io.IOException
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeoutException
import java.util.function.Consumer

import positions.OffsetPacker

import qrcode.QrMatrix

import dalvelor.ColorItem

import tasks.Task

import threads.NamedThreadFactory

import transport.FrameWriter
import transport.Http2Connection
import transport.Http2Stream

class MessengerIpcClient {
    @JvmField
    val target: Any?
    @JvmField
    var output: Any? = null
    @JvmField
    var queue: Any? = null
    @JvmField
    var nextId: Int = 0

    // Canvas
    constructor(canvas: android.graphics.Canvas, colorIntValue: Int, paint: Paint, matrix: QrMatrix) {
        target = canvas
        nextId = colorIntValue
        output = paint
        queue = matrix
    }

    // Paint
    constructor(paint: Paint) {
        target = paint
        // The starting blend code that setBlendMode compares against, so a first call with 3
        // leaves the Paint unchanged.
        nextId = 3
    }

    // Http2Connection
    constructor(connection: Http2Connection, sink: FrameWriter) {
        target = connection
        output = sink
        nextId = 65535
        // This stream tracks the connection-wide window that flushWindow, distributeWindow and
        // writeData cap every write by; 65535 is the HTTP/2 default initial window size.
        queue = Http2Stream(this, 0, 65535, null)
    }

    // Context
    constructor(context: Context) {
        nextId = 0
        target = context.applicationContext
    }

    // Context, executor
    constructor(context: Context, executor: ScheduledExecutorService) {
        queue = MessageQueue(this)
        // Request ids from this instance start at 1.
        nextId = 1
        output = executor
        target = context.applicationContext
    }


    fun getStrokeCap2(): Int {
        val strokeCap = (target as Paint).strokeCap
        
        // Codes are BUTT 0, ROUND 1, SQUARE 2, the same codes setStrokeCap2 reads.
        return when (strokeCap) {
            Paint.Cap.BUTT -> 0
            Paint.Cap.ROUND -> 1
            Paint.Cap.SQUARE -> 2
            else -> 0
        }
    }

    fun getStrokeJoin2(): Int {
        val strokeJoin = (target as Paint).strokeJoin
        
        // ROUND is 1 and BEVEL is 2 here, matching setStrokeJoin2.
        return when (strokeJoin) {
            Paint.Join.MITER -> 0
            Paint.Join.BEVEL -> 2
            Paint.Join.ROUND -> 1
            else -> 0
        }
    }

    fun setAlpha2(alpha: Float) {
        // Maps 0..1 to 0..255 with half-to-even rounding, so 0.5 gives 127.5 and then 128; input
        // outside 0..1 is not clamped.
        val scaledValue = alpha * 255.0f
        val rounded = Math.rint(scaledValue.toDouble())
        val intValue = rounded.toFloat().toInt()
        
        (target as Paint).alpha = intValue
    }

    fun setBlendMode(mode: Int) {
        // The current mode is cached in nextId so that setting the same mode again does no work.
        if (!GraphicsUtils.sameBlendMode(nextId, mode)) {
            nextId = mode
            
            if (Build.VERSION.SDK_INT >= 29) {
                BlendModeApi29.INSTANCE.setBlendMode(target as Paint, mode)
            } else {
                val porterDuffMode = GraphicsUtils.toPorterDuffMode(mode)
                val xfermode = PorterDuffXfermode(porterDuffMode)
                (target as Paint).xfermode = xfermode
            }
        }
    }

    fun setColor2(color: Long) {
        val intColor = GraphicsUtils.toArgb(color)
        (target as Paint).setColor(intColor)
    }

    fun setColorFilter2(colorFilter: ColorFilterWrapper?) {
        // Keeps the wrapper in queue, since the Paint only holds the inner filter; null clears the
        // filter.
        queue = colorFilter
        val filter = if (colorFilter != null) {
            colorFilter.filter
        } else {
            null
        }
        (target as Paint).colorFilter = filter
    }

    fun setFilterBitmap2(filterBitmap: Int) {
        // Bitmap filtering is on for every quality code except one equal to 0.
        val isSet = !GraphicsUtils.sameFilterQuality(filterBitmap, 0)
        (target as Paint).isFilterBitmap = isSet
    }

    fun setShader2(shader: Shader?) {
        output = shader
        (target as Paint).shader = shader
    }

    fun setStrokeCap2(strokeCap: Int) {
        // Unknown codes fall back to BUTT.
        val type = when {
            StrokeCapType.same(strokeCap, 2) -> Paint.Cap.SQUARE
            StrokeCapType.same(strokeCap, 1) -> Paint.Cap.ROUND
            StrokeCapType.same(strokeCap, 0) -> Paint.Cap.BUTT
            else -> Paint.Cap.BUTT
        }
        (target as Paint).strokeCap = type
    }

    fun setStrokeJoin2(strokeJoin: Int) {
        // Unknown codes fall back to MITER.
        val type = when {
            StrokeJoinType.same(strokeJoin, 0) -> Paint.Join.MITER
            StrokeJoinType.same(strokeJoin, 2) -> Paint.Join.BEVEL
            StrokeJoinType.same(strokeJoin, 1) -> Paint.Join.ROUND
            else -> Paint.Join.MITER
        }
        (target as Paint).strokeJoin = type
    }

    fun setStrokeWidth2(width: Float) {
        (target as Paint).strokeWidth = width
    }

    fun setStyle2(paintStyle: Int) {
        // Only 1 selects STROKE; every other value selects FILL.
        val style = if (paintStyle == 1) Paint.Style.STROKE else Paint.Style.FILL
        (target as Paint).style = style
    }

    fun flushWindow(sport: Http2Stream?, amount: Int) {
        // A null stream means the connection window grew, so the new room is spread over all
        // streams.
        if (sport == null) {
            val connectionWindow = queue as Http2Stream
            connectionWindow.incrementWindow(amount)
            
            distributeWindow()
        } else {
            sport.incrementWindow(amount)
            
            val tempBuffer = WriteStatus()
            // A stream may send only what both windows allow, e.g. stream window 1000 and
            // connection window 400 give 400.
            val bytesToWrite = Math.min(sport.window, (sport.controller.queue as Http2Stream).window)
            sport.writeBytes(bytesToWrite, tempBuffer)
            
            // Flushes only when a frame was actually written; IOException is rethrown unchecked.
            if (tempBuffer.numWrites > 0) {
                try {
                    (output as FrameWriter).flush()
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    // shares the connection window among the streams that still have pending data
    fun distributeWindow() {
        val connection = target as Http2Connection
        
        val connectionsArray = connection.getActiveStreams()
        // asList wraps the array, so shuffling reorders the array itself and streams are visited
        // in random order in each round.
        Collections.shuffle(connectionsArray.asList())
        
        var remaining = (queue as Http2Stream).window
        var activePositions = connectionsArray.size
        
        while (activePositions > 0 && remaining > 0) {
            // Equal share rounded up, e.g. 10 bytes over 3 streams gives 4, 4 and then the last 2.
            val share = Math.ceil((remaining.toFloat() / activePositions.toFloat()).toDouble()).toInt()
            var newSize = 0
            
            for (i in 0 until activePositions) {
                if (remaining <= 0) break
                
                val stream = connectionsArray[i]
                val pendingBuffer = stream.pendingBuffer
                // A stream's need is min(its window, pending bytes) minus what it already got,
                // capped by the share and by what is left.
                val maxAvailable = Math.min(
                    remaining,
                    Math.min(
                        Math.max(0, Math.min(stream.window, pendingBuffer.size.toInt())) - stream.allocated,
                        share
                    )
                )
                
                if (maxAvailable > 0) {
                    stream.allocated += maxAvailable
                    remaining -= maxAvailable
                }
                
                val stillHasWindow = Math.max(0, Math.min(stream.window, pendingBuffer.size.toInt())) - stream.allocated
                if (stillHasWindow > 0) {
                    // Streams still needing room are compacted to the front for the next round,
                    // e.g. 10 bytes for needs 1 and 9: round one gives 1 and 5, round two gives
                    // the other 4.
                    connectionsArray[newSize++] = stream
                }
            }
            
            activePositions = newSize
        }
        
        val tempBuffer = WriteStatus()
        for (stream in connection.getActiveStreams()) {
            // Sends each stream's allocation, then zeroes it so the next distribution starts from
            // nothing.
            stream.writeBytes(stream.allocated, tempBuffer)
            stream.allocated = 0
        }
        
        if (tempBuffer.numWrites > 0) {
            try {
                (output as FrameWriter).flush()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
    }

    companion object {
        private val TAG = "MessengerIpcClient"
        
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MessengerIpcClient {
            // The scheduler has one named thread and is wrapped unconfigurable so callers cannot
            // change the pool.
            if (instance == null) {
                val scheduler = Executors.newScheduledThreadPool(1, NamedThreadFactory("MessengerIpcClient"))
                
                val executor = Executors.unconfigurableScheduledExecutorService(scheduler)
                instance = MessengerIpcClient(context, executor)
            }
            
            return instance!!
        }
        
        @JvmField
        var instance: MessengerIpcClient? = null
    }
	
	fun writeData(last: Boolean, stream: Http2Stream, source: DataBuffer, compress: Boolean) {
		// A direct write is capped by both the stream window and the connection window.
		val writeBytes = Math.min(stream.window, (stream.controller.queue as Http2Stream).window)
		val pendingBuffer = stream.pendingBuffer
		val foobar = if (pendingBuffer.size > 0L) 1 else 0
		val sourceSize = source.size.toInt()
		// Data goes straight out only if nothing is already pending, which keeps new bytes behind
		// queued ones, and all of it fits.
		if (foobar == 0 && writeBytes >= sourceSize) {
			stream.write(sourceSize, source, last)
		} else {
			// A partial write is never marked last; the pending data carries the end flag instead.
			if (foobar == 0 && writeBytes > 0) stream.write(writeBytes, source, false)
			pendingBuffer.write(source, source.size.toInt().toLong())
			// The end flag only ever turns on here, so a later non-last write cannot clear it.
			stream.endOfStream = last or stream.endOfStream
		}
		// The compress flag decides whether to flush right away.
		if (compress) {
			try {
				(output as FrameWriter).flush()
			} catch (e: IOException) {
				throw RuntimeException(e)
			}
		}
	}
	
	/**
	 * In this role target is the Consumer, output the callback run after a failure, and queue the
	 * OverrideService.
	 */
	constructor(client: OverrideService, initialValue: Int, executorService: Consumer<*>, billingCallback: Runnable) {
		nextId = initialValue
		target = executorService
		output = billingCallback
		queue = client
	}
	
	fun sendRequest(data: Bundle): Task<Bundle> {
		// nextId는 여러 스레드에서 동시에 접근 될 수 있어 동기화 필요
		val seq = synchronized(this) {
			// Returns the value before the increment, so the id is unique per call.
			nextId++
		}
		val request = Request(seq, data)
		return enqueue(request)
	}
	
	/**
	 * 들어온 request 큐에 추가
	 */
	@Synchronized
	fun enqueue(request: Request): Task<Bundle> {
		if (Log.isLoggable(TAG, Log.DEBUG)) {
			Log.d(TAG, "Queueing $request")
		}
		// If the current queue rejects the request, a fresh MessageQueue replaces it and receives
		// the request.
		if (!(queue as MessageQueue).offer(request)) {
			val requestQueue = MessageQueue(this)
			queue = requestQueue
			requestQueue.offer(request)
		}
		
		// Callers get the request's task right away; it completes only when the request is
		// handled.
		return request.taskSource.task
	}
	
	fun handleFailure(throwable: Throwable) {
		val type: String
		val code: Int
		val service = queue as OverrideService
		
		// A timeout reports code 114 and any other error reports 107; both pass 28 and the error
		// result, then log the throwable.
		when (throwable is TimeoutException) {
			true -> {
				type = "BillingClientTesting"
				val message = "Asynchronous call to Billing Override Service timed out."
				code = 114
				service.reportError(code, 28, BillingResults.ERROR_RESULT)
				r0_2.h(type, message, throwable)
			}
			
			false -> {
				type = "BillingClientTesting"
				val message = "An error occurred while retrieving billing override."
				code = 107
				service.reportError(code, 28, BillingResults.ERROR_RESULT)
				r0_2.h(type, message, throwable)
			}
		}
		
		(output as Runnable).run()
	}
}
