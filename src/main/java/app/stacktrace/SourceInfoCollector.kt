/*
 * Turns i0_2 source records into ComposeStackTraceFrame entries appended to one list in call
 * order. collect searches a record's children for the given target object, adding a frame for each
 * record on the matching path, innermost first; subclasses resolve b_2 children through
 * getSourceInfo and getSourceType.
 */
package app.stacktrace

import O0.b_2
import O0.i0_2

internal abstract class SourceInfoCollector {
    private val frames = mutableListOf<ComposeStackTraceFrame>()

    /**
     * Returns the backing list itself, so readers see frames added by later collect calls.
     */
    val children: List<ComposeStackTraceFrame>
        get() = frames

    fun collect(sourceParam: i0_2?, parent: Any?) {
        val source = sourceParam ?: return
        when {
            parent == null -> {
                addChild(source, null)
            }

            // Here matchSource runs first and may add frames itself; a target-less frame follows
            // only if it found nothing and c() is false.
            !matchSource(source, parent) && !source.c() -> {
                addChild(source, null)
            }
        }
    }

    private fun matchSource(source: i0_2, target: Any?): Boolean {
        val childSourcesOrNull = source.f()
        val childSources = childSourcesOrNull
        if (childSources == null) {
            if (!source.c()) {
                addChild(source, null)
                return true
            }

            val start = source.e()
            val end = source.d()
            // Example: e() 3 and d() 7 match targets 3 to 6 but not 7; with both 4, only target 4
            // matches.
            val matches = target is Int && (start <= target && target < end || start == end && start == target)
            if (matches) addChild(source, null)
            return matches
        }

        for (index in childSources.indices) {
            val childSource = childSources[index]
            when (childSource) {
                is b_2 -> {
                    if (childSource == target) {
                        addChild(source, childSource)
                        return true
                    }
                }

                is i0_2 -> {
                    // Deeper frames are added before this one, so the list runs inner to outer.
                    if (matchSource(childSource, target)) {
                        addChild(source, childSource)
                        return true
                    }
                }

                else -> error("Unexpected child source info $childSource")
            }
        }
        return false
    }

    private fun addChild(source: i0_2, target: Any?) {
        buildFrame(source, target)?.let(frames::add)
    }

    private fun buildFrame(source: i0_2, target: Any?): ComposeStackTraceFrame? {
        // No frame is built when h() is null or the parser yields null.
        val sourceLocation = source.h()?.let { SourceLocationParser.parse(it) } ?: return null
        if (target == null) return ComposeStackTraceFrame(sourceLocation, null)
        val childSources = source.f()
        return ComposeStackTraceFrame(
            sourceInfo = sourceLocation,
            groupOffset = childSources?.takeWhile { it != target }?.sumOf { candidateAny ->
                val candidate = candidateAny.toSourceInfo(::getSourceInfo)
                when {
                    candidate == null -> 0
                    (candidate.g() == -127 ||
                            candidate.g() == 0 && candidateAny is b_2 && getSourceType(
                        candidateAny
                    ) == -127) && candidate.h() == null -> {
                        // groups without own source information contribute their composable children
                        candidate.f()?.count { it.toSourceInfo(::getSourceInfo)?.isComposable == true }
                            ?: 0
                    }
                    candidate.isComposable -> 1
                    else -> 0
                }
            } ?: 0
        )
    }

    abstract fun getSourceInfo(key: b_2): i0_2?

    abstract fun getSourceType(key: b_2): Int

    private fun Any.toSourceInfo(getSource: (b_2) -> i0_2?): i0_2? = when {
        this is b_2 -> getSource(this)
        this is i0_2 -> this
        else -> error("Unexpected child source info ${this}")
    }

    /**
     * True whenever h() starts with "C".
     */
    private val i0_2.isComposable get() = h()?.startsWith("C") == true
}
