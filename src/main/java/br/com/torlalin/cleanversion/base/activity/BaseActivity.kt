/*
 * Gives subclass activities helpers that turn HTML strings into styled text and that add or remove
 * fragments, each change in its own committed transaction.
 */
package br.com.torlalin.cleanversion.base.activity

import android.os.Build
import android.text.Html
import android.text.Spanned

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

open class BaseActivity : AppCompatActivity() {

    fun String.toSpanned(): Spanned {
        // API 24 and later take a mode flag. Older releases offer only the one-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(this)
        }
    }

    /**
     * The extension above also compiles to toSpanned(String) on the JVM, so this method needs a
     * different JVM name to avoid a signature clash.
     */
    @JvmName("toSpannedText")
    fun toSpanned(text: String): Spanned = text.toSpanned()

    fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int) {
        supportFragmentManager.inTransaction { add(frameId, fragment) }
    }

    fun AppCompatActivity.removeFragment(fragment: Fragment) {
        supportFragmentManager.inTransaction { remove(fragment) }
    }

    /**
     * commit runs at once, so each addFragment or removeFragment call is a separate transaction.
     */
    fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        beginTransaction().func().commit()
    }

}
