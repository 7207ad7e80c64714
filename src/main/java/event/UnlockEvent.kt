package event

/** Result of an unlock attempt on a locked workout. */
class UnlockEvent(val unlocked: Boolean)
