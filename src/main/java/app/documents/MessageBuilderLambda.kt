package app.documents

import L0.a_2

/**
 * Holds no state, so one shared instance serves every caller.
 */
internal object MessageBuilderLambda : Function1<a_2, Unit> {
    override fun invoke(it: a_2) {
        it.a()
    }
}
