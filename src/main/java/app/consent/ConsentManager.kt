package app.consent

/**
 * Registered in Koin and injected by MainActivity, which calls none of its members; no member of
 * it is used anywhere in the app.
 */
class ConsentManager
