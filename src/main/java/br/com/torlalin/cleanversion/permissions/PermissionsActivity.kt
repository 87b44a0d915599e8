/*
 * Shows a bottom sheet that explains each permission; its button starts the request flow through
 * PermissionsManager. The activity forwards permission results to the manager. Both manager
 * callbacks start the DialMyApp settings setup, which finishes the activity when its interactor
 * calls back. Dismissing the sheet also finishes the activity.
 */
package br.com.torlalin.cleanversion.permissions

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.dialmyapp.DialMyAppSettingsInteractor
import br.com.torlalin.dialmyapp.settings.DialMyAppSettingsFactory

private const val REQUEST_PERMISSIONS_CODE = 1222

class PermissionsActivity : AppCompatActivity() {

  /**
   * Built lazily on first use, from the button or a permission result, after the activity exists.
   */
  private val permissionsManager by lazy { setupPermissionsManager() }

  /**
   * Both callbacks run the same follow-up, so the next step is the same whichever callback the
   * manager invokes.
   */
  private fun setupPermissionsManager() =
    PermissionsManager(REQUEST_PERMISSIONS_CODE, PermissionsDefinition.allPermissions(),
      {
        showDialMyAppSettingsIfNeededAndFinishFlow()
      },
      {
        showDialMyAppSettingsIfNeededAndFinishFlow()
      }
    )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_permissions)
    showBottomSheetDialog()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    // The manager is handed only the activity, not the request code or grant results.
    permissionsManager.validateOnRequestPermissionsResult(this)
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  private fun showBottomSheetDialog() {
    PermissionsBottomSheetDialog.createBottomSheet {
      addItem(
        title = R.string.permissions_auto_login_title,
        description = R.string.permissions_auto_login_description
      )
      addItem(
        title = R.string.permissions_read_sms_title,
        description = R.string.permissions_read_sms_description
      )
      addItem(
        title = R.string.permissions_read_call_logs_title,
        description = R.string.permissions_read_call_logs_description
      )
      addItem(
        title = R.string.permissions_read_phone_state_title,
        description = R.string.permissions_read_phone_state_description
      )
      addItem(
        title = R.string.permissions_draw_pver_apps_title,
        description = R.string.permissions_draw_pver_apps_description
      )
      addItem(
        title = R.string.permissions_read_contacts_title,
        description = R.string.permissions_read_contacts_description
      )
      // Closing the sheet without the button ends the activity.
      setOnDismissListener { finish() }
      setupButton(R.string.permissions_bottom_sheet_button) {
        permissionsManager.executePermissionsRequestFlow(this@PermissionsActivity)
      }
    }.show(supportFragmentManager, "bottom_sheet_dialog")
  }

  private fun showDialMyAppSettingsIfNeededAndFinishFlow() {
    // The activity stays open until the settings setup invokes this interactor, which then calls
    // finish.
    val dialMyAppSettingsInteractor = DialMyAppSettingsInteractor { finish() }
    DialMyAppSettingsFactory.createSettingsForUser(this, dialMyAppSettingsInteractor).startSetup()
  }

  companion object {
    @JvmStatic
    fun createIntent(context: Context) = Intent(context, PermissionsActivity::class.java)
  }
}
