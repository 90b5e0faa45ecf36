/*
 * Maps protobuf Visibility and MemberKind values onto descriptor enums one to one, with a fixed
 * fallback for anything unlisted.
 */
package app.qrcode

import descriptors.DescriptorKind
import descriptors.KotlinVisibility
import descriptors.MemberVisibility
import protobuf.MemberKind
import protobuf.Visibility

object VisibilityMapper {
    // 辅助方法：Visibility → MemberVisibility，null 或其他值为 PRIVATE
    fun mapVisibility(javaVisibility: Visibility?): MemberVisibility {
        return when (javaVisibility) {
            // Null has its own branch here, yet gives the same PRIVATE result as the else branch
            // below.
            null -> KotlinVisibility.PRIVATE
            Visibility.INTERNAL -> KotlinVisibility.INTERNAL
            Visibility.PRIVATE -> KotlinVisibility.PRIVATE
            // PRIVATE_TO_THIS and LOCAL keep their own constants instead of collapsing into
            // PRIVATE.
            Visibility.PRIVATE_TO_THIS -> KotlinVisibility.PRIVATE_TO_THIS
            Visibility.PROTECTED -> KotlinVisibility.PROTECTED
            Visibility.PUBLIC -> KotlinVisibility.PUBLIC
            Visibility.LOCAL -> KotlinVisibility.LOCAL
            else -> KotlinVisibility.PRIVATE
        }
    }

    // 辅助方法：MemberKind → DescriptorKind，null 或其他值为 DECLARATION
    fun mapMemberKind(kotlinKind: MemberKind?): DescriptorKind {
        // There is no null branch: a null kind matches no constant and falls to else.
        return when (kotlinKind) {
            MemberKind.DECLARATION -> DescriptorKind.DECLARATION
            MemberKind.FAKE_OVERRIDE -> DescriptorKind.FAKE_OVERRIDE
            MemberKind.DELEGATION -> DescriptorKind.DELEGATION
            MemberKind.SYNTHESIZED -> DescriptorKind.SYNTHESIZED
            else -> DescriptorKind.DECLARATION
        }
    }
}
