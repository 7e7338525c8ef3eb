package app.conversation

/** The chat's conversation repository; its use cases reach the conversation calls through it. */
interface ConversationRepository
