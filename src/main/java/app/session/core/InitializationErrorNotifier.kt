package app.session.core

/** The use case that reports a failed chat start; ChatViewModel only holds it. */
class InitializationErrorNotifier
