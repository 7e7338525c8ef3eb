/*
 * Exposes kotlinx.serialization's built-in serializers through public functions and companion
 * extensions, so callers can reach serializers for primitives, unsigned types, primitive arrays,
 * collections, pairs, triples, Duration and Uuid without importing the internal package.
 * Parameterless functions return a shared serializer object. Functions that take parameters build
 * a new composite serializer from the part serializers passed in, so nested types are assembled by
 * chaining these calls.
 */
package app.serialization.builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.*
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

public fun byteArraySerializer(): KSerializer<ByteArray> = ByteArraySerializer

public fun charArraySerializer(): KSerializer<CharArray> = CharArraySerializer

public fun intArraySerializer(): KSerializer<IntArray> = IntArraySerializer

public fun longArraySerializer(): KSerializer<LongArray> = LongArraySerializer

public fun floatArraySerializer(): KSerializer<FloatArray> = FloatArraySerializer

public fun doubleArraySerializer(): KSerializer<DoubleArray> = DoubleArraySerializer

public fun booleanArraySerializer(): KSerializer<BooleanArray> = BooleanArraySerializer

public fun shortArraySerializer(): KSerializer<ShortArray> = ShortArraySerializer

public fun unsignedByteArraySerializer(): KSerializer<UByteArray> = UByteArraySerializer

public fun unsignedShortArraySerializer(): KSerializer<UShortArray> = UShortArraySerializer

public fun unsignedIntArraySerializer(): KSerializer<UIntArray> = UIntArraySerializer

public fun unsignedLongArraySerializer(): KSerializer<ULongArray> = ULongArraySerializer

public fun Duration.Companion.durationSerializer(): KSerializer<Duration> = DurationSerializer

/**
 * Uuid is experimental in the standard library, so callers must opt in to use this serializer.
 */
@ExperimentalUuidApi
public fun Uuid.Companion.uuidSerializer(): KSerializer<Uuid> = UuidSerializer

/**
 * The KClass is passed along so decoding can create a typed Array<E>, which generic code cannot
 * build from E alone.
 */
public fun <E : Any> referenceArraySerializer(
    kClass: KClass<E>,
    elementSerializer: KSerializer<E>,
): KSerializer<Array<E>> = ReferenceArraySerializer(kClass, elementSerializer)

public fun Byte.Companion.byteSerializer(): KSerializer<Byte> = ByteSerializer

public fun Char.Companion.charSerializer(): KSerializer<Char> = CharSerializer

public fun Double.Companion.doubleSerializer(): KSerializer<Double> = DoubleSerializer

public fun Float.Companion.floatSerializer(): KSerializer<Float> = FloatSerializer

public fun Long.Companion.longSerializer(): KSerializer<Long> = LongSerializer

public fun Short.Companion.shortSerializer(): KSerializer<Short> = ShortSerializer

/**
 * Decoded lists are ArrayList instances.
 */
public fun <E> listSerializer(elementSerializer: KSerializer<E>): KSerializer<List<E>> =
    ArrayListSerializer(elementSerializer)

public fun Boolean.Companion.booleanSerializer(): KSerializer<Boolean> = BooleanSerializer

public fun <K, V> pairSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
): KSerializer<Pair<K, V>> = PairSerializer(keySerializer, valueSerializer)

/**
 * Decoded maps are LinkedHashMap instances, so entry order from the input is kept.
 */
public fun <K, V> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
): KSerializer<Map<K, V>> = LinkedHashMapSerializer(keySerializer, valueSerializer)

public fun String.Companion.stringSerializer(): KSerializer<String> = StringSerializer

public fun <K, V> mapEntrySerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
): KSerializer<Map.Entry<K, V>> = MapEntrySerializer(keySerializer, valueSerializer)

/**
 * Decoded sets are LinkedHashSet instances, so element order is kept and duplicates collapse to
 * the first occurrence.
 */
public fun <E> setSerializer(elementSerializer: KSerializer<E>): KSerializer<Set<E>> =
    LinkedHashSetSerializer(elementSerializer)

/**
 * Nothing has no values, so this serializer can never produce or receive an instance.
 */
public fun nothingSerializer(): KSerializer<Nothing> = NothingSerializer

public fun <A, B, C> tripleSerializer(
    aSerializer: KSerializer<A>,
    bSerializer: KSerializer<B>,
    cSerializer: KSerializer<C>,
): KSerializer<Triple<A, B, C>> = TripleSerializer(aSerializer, bSerializer, cSerializer)

public fun UShort.Companion.ushortSerializer(): KSerializer<UShort> = UShortSerializer

public fun ULong.Companion.ulongSerializer(): KSerializer<ULong> = ULongSerializer

public fun UInt.Companion.uintSerializer(): KSerializer<UInt> = UIntSerializer

public fun UByte.Companion.ubyteSerializer(): KSerializer<UByte> = UByteSerializer

/**
 * Wraps only when needed: a serializer whose descriptor already reports nullable is returned as
 * is, so calling this twice never double-wraps.
 */
public fun <T : Any> KSerializer<T>.nullableSerializer(): KSerializer<T?> =
    if (descriptor.isNullable) {
        // The cast only widens the static type; the same serializer object is returned.
        @Suppress("UNCHECKED_CAST")
        this as KSerializer<T?>
    } else {
        // Otherwise the serializer is wrapped so that null can be written and read alongside
        // values of T.
        NullableSerializer(this)
    }

public fun Int.Companion.intSerializer(): KSerializer<Int> = IntSerializer

/**
 * Unit is an object with no companion, so this extends Unit itself.
 */
public fun Unit.unitSerializer(): KSerializer<Unit> = UnitSerializer
