// Stand-in for CameraX's ProcessCameraProvider (see androidx/camera/core/Camera.kt): binds use cases to a
// lifecycle and runs them while it is started.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.camera.core.cameraPicture
import androidx.camera.core.startUseCase
import androidx.camera.core.stopUseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

/** The provider, ready at once: listeners run on their executor. */
class CameraProviderFuture internal constructor(private val provider: ProcessCameraProvider) {
    fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
    fun get(): ProcessCameraProvider = provider
}

class ProcessCameraProvider private constructor() {
    private val bound = mutableListOf<Pair<LifecycleOwner, DefaultLifecycleObserver>>()
    private val running = mutableListOf<UseCase>()

    fun unbindAll() {
        running.forEach { stopUseCase(it) }
        running.clear()
        bound.forEach { (owner, observer) -> owner.lifecycle.removeObserver(observer) }
        bound.clear()
    }

    /**
     * The selector is only handed to the returned Camera and nothing is checked, whereas CameraX
     * throws when no camera matches it or the owner's lifecycle is destroyed.
     */
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                val picture = cameraPicture()
                useCases.forEach { startUseCase(it, picture); running += it }
            }

            override fun onStop(owner: LifecycleOwner) {
                useCases.forEach { stopUseCase(it); running -= it }
            }
        }
        bound += owner to observer
        owner.lifecycle.addObserver(observer)
        return Camera(selector)
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context) = CameraProviderFuture(instance)
    }
}
