/*
 * Wraps MemberDeserializer.loadFunction as a two-argument function reference that reports its
 * name, owning class and JVM signature for reflection. LOAD_FUNCTION is the shared instance, and
 * invoking it loads the given function proto.
 */
package loader

import metadata.FunctionProto

import deserialization.MemberDeserializer

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class LoadFunctionReference(arity: Int) : FunctionReference(arity), Function2<MemberDeserializer, FunctionProto, Any?> {
    override fun invoke(p1: MemberDeserializer, p2: FunctionProto): Any? {
        return p1.loadFunction(p2)
    }

    override val name: String
        get() {
            return "loadFunction"
        }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    }

    /**
     * This is the JVM descriptor of loadFunction, taking a ProtoBuf$Function and returning a
     * SimpleFunctionDescriptor.
     */
    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    companion object {
        @JvmField
        val LOAD_FUNCTION = LoadFunctionReference(2)
    }
}
