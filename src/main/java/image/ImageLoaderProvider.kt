package image

/** What the chat's image views load their images with ([ImageLoaderWrapper]). */
interface ImageLoaderProvider
