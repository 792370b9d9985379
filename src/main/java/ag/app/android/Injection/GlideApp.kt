/*
 * Combines an empty Dagger MembersInjector with static helpers over Kotlin reflection internals.
 * Two extensions resolve names and class ids from a NameResolver by index.
 * computeExpandedTypeInner recursively unwraps type parameters and inline classes to the type they
 * stand for. It tracks visited type constructors so that a cycle ends with null, and it carries
 * the outer type's nullability onto the expanded result.
 */
package ag.app.android.Injection

import dagger.MembersInjector

import java.util.HashSet

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

open class GlideApp : MembersInjector<Any> {
    // No members to inject.
    override fun injectMembers(instance: Any) {
    }

    companion object {
        @JvmStatic
        fun NameResolver.getName(index: Int): Name {
            // The resolver's string at this index is turned into a Name, special or plain,
            // according to its first character.
            return Name.guessByFirstCharacter(this.getString(index))
        }

        @JvmStatic
        fun NameResolver.getClassId(index: Int): ClassId {
            // The resolver's local-class flag is passed along so that the ClassId records whether
            // the class is local.
            return ClassId.fromString(this.getQualifiedClassName(index), this.isLocalClassName(index))
        }

        @JvmStatic
        fun computeExpandedTypeInner(type: KotlinTypeMarker, visitedSuspendTypes: HashSet<TypeConstructorMarker>): KotlinTypeMarker? {
            val context = SimpleClassicTypeSystemContext
            val constructor = with(context) { type.typeConstructor() }
            // add returns false for a constructor already seen, so a repeated constructor stops
            // the recursion with null.
            if (!visitedSuspendTypes.add(constructor)) return null
            // This is non-null when the type is a type parameter, and that parameter's
            // representative upper bound is expanded in its place.
            val expandedType = with(context) { constructor.getTypeParameterClassifier() }
            if (expandedType != null) {
                val expandedTypeInner = computeExpandedTypeInner(
                    with(context) { expandedType.getRepresentativeUpperBound() }, visitedSuspendTypes)
                if (expandedTypeInner == null)
                    return null
                // A marked-nullable parameter use whose expanded bound is not nullable gets the
                // bound made nullable. For example, T? with bound Any gives Any?.
                return if (!with(context) { expandedTypeInner.isNullableType() } && with(context) { type.isMarkedNullable() }) with(context) { expandedTypeInner.makeNullable() } else expandedTypeInner
            }
            if (!with(context) { constructor.isInlineClass() }) return type
            val expandedUnderlyingType = with(context) { type.getSubstitutedUnderlyingType() }
                ?: return null
            val expandedTypeInner2 = computeExpandedTypeInner(expandedUnderlyingType, visitedSuspendTypes)
            val type2 = expandedTypeInner2 ?: return null
            // A non-nullable inline type expands straight to its expanded underlying type.
            if (!with(context) { type.isNullableType() }) return type2
            if (with(context) { type2.isNullableType() }) return type
            // For a nullable inline type, a primitive underlying type is not made nullable, so the
            // inline type itself is returned. For example, a nullable inline class over Int stays
            // as is, while one over String yields String?.
            return if ((type2 is SimpleTypeMarker) && with(context) { type2.isPrimitiveType() }) type else with(context) { type2.makeNullable() }
        }
    }
}
