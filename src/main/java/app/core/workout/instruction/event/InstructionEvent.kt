package app.core.workout.instruction.event

/**
 * Posted on the EventBus to the open instruction screens.
 */
class InstructionEvent
