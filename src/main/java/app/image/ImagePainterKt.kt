/*
 * Builds a Coil image request from the state's model and draws it through a painter-backed layout.
 * AsyncImage picks a size resolver and remembers the request built from it. It rejects data that
 * is already drawable, and any request that carries a target. It then copies the current callbacks
 * and settings into a remembered AsyncPainterState and calls update. ContentPainter adds image
 * semantics and optional clipping, then draws with ContentPainterElement, measured by
 * ContentMeasurePolicy.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import coil.compose.ContentPainterElement
import coil.request.ImageRequest

/**
 * A top-level loader instance, created once when this file's class is initialised.
 */
val Default = DefaultImageLoader()

@Composable
fun AsyncImage(
    state: AsyncImageState,
    modifier: Modifier,
    transform: (AsyncPainterState.State) -> AsyncPainterState.State?,
    onState: ((AsyncPainterState.State) -> Unit)?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality,
    clipToBounds: Boolean
) {
    val model = state.model
    // Unscaled content is loaded at its original size, otherwise the layout constraints decide the size.
    val sizeResolver =
        if (contentScale == ContentScale.None) OriginalSizeResolver else remember { ConstraintsSizeResolver() }
    val context = LocalContext.current
    // The request is rebuilt only when context, model or resolver identity changes, so a new
    // ConstraintsSizeResolver also forces a new request.
    val request = remember(context, model, sizeResolver) {
        ImageRequest.Builder(context)
            .data(model)
            .size(sizeResolver)
            .build()
    }
    val painterRequest = if (request is ImageRequest) {
        request
    } else {
        val requestContext = LocalContext.current
        remember(requestContext, request) {
            ImageRequest.Builder(requestContext).data(request).build()
        }
    }
    // Data that is already drawable must be shown with androidx.compose.foundation.Image instead.
    when (painterRequest.data) {
        is ImageRequest.Builder -> throw IllegalArgumentException(
            "Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?"
        )
        is ImageBitmap -> unsupportedType("ImageBitmap")
        is ImageVector -> unsupportedType("ImageVector")
        is Painter -> unsupportedType("Painter")
    }
    // This check runs after the data-type checks, so a Builder or already-drawable model is
    // reported before a set target.
    require(painterRequest.target == null) { "request.target must be null." }
    val imageLoader = state.imageLoader
    // Keyless remember creates the painter state once with the first request and loader; later
    // values reach it only through the assignments below.
    val painterState = remember { AsyncPainterState(painterRequest, imageLoader) }
    // These assignments run on every recomposition, before update, so update always sees the
    // latest callbacks, scale, preview flag, loader and request.
    painterState.transform = transform
    painterState.onState = onState
    painterState.contentScale = contentScale
    painterState.filterQuality = filterQuality
    painterState.isPreview = LocalInspectionMode.current
    painterState.imageLoader = imageLoader
    painterState.request = painterRequest
    painterState.update()
    // The resolver is read back from the request. For ContentScale.None it is OriginalSizeResolver
    // and the modifier passes through unchanged; otherwise the resolver is chained in so layout
    // constraints can feed it.
    val requestSizeResolver = request.sizeResolver
    ContentPainter(
        if (requestSizeResolver is ConstraintsSizeResolver) modifier.then(requestSizeResolver) else modifier,
        painterState, alignment, contentScale, alpha, colorFilter, clipToBounds
    )
}

@Composable
fun ContentPainter(
    modifier: Modifier, painterState: AsyncPainterState, alignment: Alignment,
    contentScale: ContentScale, alpha: Float, colorFilter: ColorFilter?, clipToBounds: Boolean
) {
    val semanticsModifier = modifier.semantics {
        // The description is empty, but the node still reports the Image role.
        contentDescription = ""
        role = Role.Image
    }
    // The clip is applied before the painter element, so drawing that overflows the measured
    // bounds is cut off only when clipToBounds is true.
    Layout(
        (if (clipToBounds) semanticsModifier.clipToBounds() else semanticsModifier).then(
            ContentPainterElement(
                painterState,
                alignment,
                contentScale,
                alpha, colorFilter
            )
        ),
        ContentMeasurePolicy
    )
}

/**
 * Returning Nothing lets the when branches above use this as an expression. The message names the
 * type twice, e.g. "Painter".
 */
fun unsupportedType(type: String?): Nothing {
    throw IllegalArgumentException(
        "Unsupported type: " + type + ". If you wish to display this " + type
                + ", use androidx.compose.foundation.Image."
    )
}
