package app.session.core

import subscriptions.DownloadRepository

/** The download-file use case: holds the repository the chat's file downloads run through. */
class ResourceHolder(val repository: DownloadRepository)
