/*
 * Marks the app's Glide module so Glide can generate its app-wide API.
 */
package pl.normerix.app.di

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class HebeGlideModule : AppGlideModule()
