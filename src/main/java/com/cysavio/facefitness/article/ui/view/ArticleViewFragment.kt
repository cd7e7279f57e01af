/*
 * Shows one article and closes it when the presenter asks. It injects itself in onViewCreated,
 * attaches to the shared presenter between onStart and onStop, and then receives render or
 * returnToArticlesList calls. A class-wide counter lets only the newest instance react, so an
 * older instance that is still alive neither attaches nor draws.
 */
package com.cysavio.facefitness.article.ui.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.cysavio.facefitness.article.R
import com.cysavio.facefitness.article.common.getArticleImageResource
import com.cysavio.facefitness.article.common.getTextFromResource
import com.cysavio.facefitness.article.di.ArticlesComponent
import com.cysavio.facefitness.domain.article.Article
import javax.inject.Inject
import javax.inject.Named

class ArticleViewFragment(

) : Fragment(R.layout.fragment_article), ArticleViewScreen {

    // Only the most recently created instance talks to the shared presenter
    private val instanceNumber = ++lastInstanceNumber

    @Inject
    lateinit var presenter: ArticleViewPresenter

    @JvmField
    @Inject
    @Named("actCloseArticle")
    var actCloseArticle: Int = 0

    @JvmField
    @Inject
    @Named("destArticleView")
    var destArticleView: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must run before the next line, because presenter is lateinit and throws if it
        // is read before injection.
        inject()

        presenter.notifyViewCreated()
    }

    override fun onStart() {
        super.onStart()

        // Example: with instances 1 and 2 alive, lastInstanceNumber is 2, so only instance 2
        // attaches and instance 1 stays silent.
        if (instanceNumber == lastInstanceNumber) {
            presenter.attachView(this)
        }
    }

    override fun onStop() {
        if (instanceNumber == lastInstanceNumber) {
            presenter.detachView(this)
        }

        super.onStop()
    }


    override fun render(
        article: Article
    ) {
        if (instanceNumber != lastInstanceNumber) {
            return
        }

        val context = requireContext()

        view!!
            .findViewById<TextView>(R.id.tv_article_title)
            .text = getTextFromResource(
            context,
            article.titleResId
        )

        // Glide loads the image asynchronously and ties the request to the context's lifecycle.
        Glide.with(requireContext())
            .load(
                getArticleImageResource(
                    context,
                    article.imagerRe
                )
            )
            .into(
                view!!
                    .findViewById<ImageView>(R.id.iv_article_main)
            )

        view!!
            .findViewById<TextView>(R.id.tv_article_description)
            .text = getTextFromResource(
            context,
            article.textResId
        )
    }

    override fun returnToArticlesList() {
        if (instanceNumber != lastInstanceNumber) {
            return
        }

        val navController = findNavController()

        val currentDestId = navController.currentDestination?.id

        // Navigating only from destArticleView stops repeated returnToArticlesList calls from
        // firing actCloseArticle once the article screen has already been left, where that action
        // may not apply.
        if (
            (currentDestId != null) &&
            (currentDestId == destArticleView)
        ) {
            navController.navigate(actCloseArticle)
        }
    }

    private fun inject() {
        val app = requireActivity().application

        ArticlesComponent
            .fromApplication(app)
            .inject(
                this
            )
    }

    companion object {
        /**
         * Shared by all instances; it grows by one on each construction and is never reset.
         */
        private var lastInstanceNumber = 0
    }

}
