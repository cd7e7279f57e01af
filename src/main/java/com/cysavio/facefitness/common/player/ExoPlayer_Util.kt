/*
 * Builds a progressive media source that reads the given URI from the app's assets.
 */
package com.cysavio.facefitness.common.player

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSpec

fun assetSource(appContext: Context, uri: Uri): MediaSource {
    val mediaItem = MediaItem.fromUri(uri)
    // Each time the factory runs, it builds and opens a new AssetDataSource for the same URI.
    return ProgressiveMediaSource.Factory({
        val dataSpec = DataSpec(uri)
        val assetDataSource = AssetDataSource(appContext)
        assetDataSource.open(dataSpec)
        assetDataSource
    }).createMediaSource(mediaItem)
}
