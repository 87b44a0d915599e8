package br.com.torlalin.cleanversion.trustful.reactivation.v2

import android.content.Intent

/**
 * The arguments of an onActivityResult call, handed on together.
 */
data class ActivityResultBundle(val requestCode: Int, val resultCode: Int, val data: Intent?)
