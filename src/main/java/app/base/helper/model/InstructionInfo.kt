package app.base.helper.model

/**
 * What an instruction screen's header shows: the title and the cover picture's url (empty for the
 * default cover).
 */
data class InstructionInfo(var title: String? = null, var coverUrl: String? = null)
