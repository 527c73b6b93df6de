package flow

import kotlinx.coroutines.flow.FlowCollector

/** The flow collector a collecting action runs on (kotlinx.coroutines' FlowCollector). */
typealias ValueCollector = FlowCollector<Any?>
