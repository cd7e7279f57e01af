/*
 * Looks up app resources by name at runtime, resolving a name to a drawable id or to string text
 * in the app's own package.
 */
package com.cysavio.facefitness.article.common

import android.content.Context

fun getArticleImageResource(appContext: Context, articleRemoteID: String): Int = appContext.resources
    .getIdentifier(
        articleRemoteID.toString(),
        "drawable",
        appContext.packageName
    )

fun getTextFromResource(appContext: Context, articleTitleId: String): CharSequence {
    // getIdentifier returns 0 for an unknown name, and getText then throws
    // Resources.NotFoundException.
    return appContext.resources.getText(
        appContext.resources.getIdentifier(
            articleTitleId,
            "string",
            appContext.packageName
        )
    )
}
