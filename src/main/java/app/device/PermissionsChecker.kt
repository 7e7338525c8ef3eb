package app.device

/** The chat's permission checks (the download directory's); its callers call no member of it yet. */
class PermissionsChecker
