package flow

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A MutableStateFlow that starts at [initialState]: kotlinx.coroutines' own state flow (whose class
 * is private there) under the name the code constructs.
 */
class StateFlowImpl<T>(initialState: T) : MutableStateFlow<T> by MutableStateFlow(initialState)
