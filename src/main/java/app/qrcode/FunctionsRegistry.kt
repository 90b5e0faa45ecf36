/*
 * Holds two lookups. getOrCreateCachedPainter reuses a CachedPainter whose kind, painter, width
 * and density match, checking the caller's instance first and then the shared last slot; otherwise
 * it resolves a new painter and stores it as last. getFunctionsInstance fetches the
 * FunctionsRegistry component and lazily creates one client under a fixed region key while holding
 * the registry's lock.
 */
package app.qrcode

import components.ComponentRegistry
import composeutil.ComposeHelper
import fonts.DensitySpec
import functions.core.FunctionsClient
import functions.core.FunctionsRegistry
import preconditions.NullChecks
import textcache.CachedPainter
import textstyle.PainterSpec
import units.PainterKind
import units.SizeKey
import units.SizeSpec

object FunctionsRegistryUtils {
    fun getOrCreateCachedPainter(
        cached: CachedPainter?,
        kind: PainterKind,
        painter: PainterSpec,
        size: SizeSpec,
        density: DensitySpec
    ): CachedPainter {
        // Reuse the given or the last created instance when all inputs match.
        val existing = cached
        // Height is not part of the match, and density is matched by identity (===), not equals.
        if (existing != null && kind == existing.kind && painter == existing.painter &&
            size.width == existing.size.width && density === existing.density
        ) {
            return existing
        }

        // CachedPainter.last is one shared slot, so only the most recently created painter can be
        // reused when the caller's cached instance does not match.
        CachedPainter.last?.let { last ->
            if (kind == last.kind && painter == last.painter &&
                size.width == last.size.width && density === last.density
            ) {
                return last
            }
        }

        val resolved = ComposeHelper.resolvePainter(painter, kind)
        val sizeKey = SizeKey(width = size.width, height = size.height)
        // The size key keeps both width and height, and the new instance replaces last for every
        // later caller.
        return CachedPainter(kind, resolved, sizeKey, density).also { CachedPainter.last = it }
    }

    fun getFunctionsInstance(): FunctionsClient {
        val registry = ComponentRegistry.instance().get(FunctionsRegistry::class.java)

        NullChecks.check("Functions component does not exist.", registry)

        // One shared instance per region, created on first use.
        synchronized(registry) {
            // Holding the registry's lock makes the lookup and put one step for threads that also
            // lock it, so two callers cannot create two clients for this key.
            var instance: FunctionsClient? = registry.instances["us-central1"]
            if (instance == null) {
                instance = registry.factory.create()
                registry.instances["us-central1"] = instance
            }
            return instance
        }
    }
}
