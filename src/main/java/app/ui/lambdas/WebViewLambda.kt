/*
 * Serves either as a placement block or as a view factory, depending on which public constructor
 * built it. Both constructors funnel into one private constructor that stores five untyped slots
 * plus width and height. Mode 0 positions up to two placeables within width × height and returns
 * Unit. Mode 1 builds a WebView, publishes it through a MutableState, and returns it wrapped in a
 * FrameLayout of the same size.
 */
package app.ui.lambdas

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState

/**
 * Mode 0 places two stacked placeables, mode 1 creates a [WebView] wrapped in a [FrameLayout].
 */
class WebViewLambda private constructor(
    val mode: Int,
    val first: Any?,
    val width: Int,
    val height: Int,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) : Function1<Any, Any> {

    constructor(
        factory: Function1<Context, WebView?>?,
        width: Int,
        height: Int,
        onCreated: Function1<WebView, Unit>?,
        chromeClient: X4.a?,
        client: X4.b_2?,
        webViewState: MutableState<WebView?>?
    ) : this(1, factory, width, height, onCreated, chromeClient, client, webViewState)

    constructor(
        firstPlaceable: u1.X_2?,
        secondPlaceable: u1.X_2?,
        scope: u1.N_2?,
        width: Int,
        height: Int,
        firstSize: Int?,
        secondSize: Int?
    ) : this(0, firstPlaceable, width, height, secondPlaceable, scope, firstSize, secondSize)

    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                val scope = p1 as u1.W_2
                val secondPlaceable = second as u1.X_2?
                val firstPlaceable = first as u1.X_2?
                if (firstPlaceable != null && secondPlaceable != null) {
                    // When both placeables are present, both sizes are required; if either is
                    // null, !! throws NullPointerException.
                    val firstSize = (fourth as Int?)!!
                    val secondSize = (fifth as Int?)!!
                    val padding = if (firstSize == secondSize) ItemLayoutMetrics.equalPadding else ItemLayoutMetrics.unequalPadding
                    val density: R1.b_2 = third as u1.N_2
                    val paddingPx = density.I(padding)
                    val bottomOffset = density.I(K0.x_2.b) + paddingPx
                    val gap = density.B(ItemLayoutMetrics.labelSpacing) + secondPlaceable.B - firstSize
                    // For example, width 100, height 200, firstPlaceable.A 40, secondSize 20 and
                    // bottomOffset 16 give firstX 30 and firstY 164. The second placeable is
                    // centred the same way and placed gap above firstY.
                    val firstX = (width - firstPlaceable.A) / 2
                    val firstY = height - secondSize - bottomOffset
                    u1.W_2.f(scope, firstPlaceable, firstX, firstY)
                    u1.W_2.f(scope, secondPlaceable, (width - secondPlaceable.A) / 2, firstY - gap)
                } else if (firstPlaceable != null) {
                    val itemPadding = ItemLayoutMetrics.itemPadding
                    // A lone placeable is placed at x 0 and centred vertically; height 200 with B
                    // 50 gives y 75.
                    u1.W_2.f(scope, firstPlaceable, 0, (height - firstPlaceable.B) / 2)
                } else if (secondPlaceable != null) {
                    val itemPadding = ItemLayoutMetrics.itemPadding
                    u1.W_2.f(scope, secondPlaceable, 0, (height - secondPlaceable.B) / 2)
                }
                return Unit
            }
            else -> {
                val context = p1 as Context
                // If there is no factory, or the factory returns null, a plain WebView is created
                // instead.
                val function1 = first as Function1<Context, WebView?>?
                val webView = (if (function1 != null) function1.invoke(context) else null) ?: WebView(context)
                (second as Function1<WebView, Unit>).invoke(webView)
                // onCreated has already run at this point, so any layout params or clients it set
                // on the view are replaced by the ones set below.
                webView.setLayoutParams(ViewGroup.LayoutParams(width, height))
                webView.setWebChromeClient(third as X4.a?)
                webView.setWebViewClient(fourth as X4.b_2?)
                (fifth as MutableState<WebView?>).value = webView
                val frameLayout = FrameLayout(context)
                frameLayout.setLayoutParams(ViewGroup.LayoutParams(width, height))
                frameLayout.addView(webView)
                return frameLayout
            }
        }
    }
}
