/*
 * Builds the dialogs for reactivating a suspended line, one subclass per screen, each implementing
 * create() by passing a configuration block to NextelDialogFragment.createDialog. The two initial
 * screens, the loading screen and the confirmation screen call setupDefaultHeader, so they share
 * one icon, one title and a subtitle built from the entity's last bill due date. The success and
 * error screens set their own icon, title and header color instead. Nothing here reacts to a tap:
 * each button hands over a callback taken from the constructor arguments or from an event handler
 * object. Every screen sets cancelable to false.
 */
package br.com.torlalin.cleanversion.trustful.reactivation.v2.notifications

import android.content.Context
import android.text.Html
import android.text.Spanned
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo
import br.com.torlalin.cleanversion.util.DateUtils
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider
import br.com.torlalin.cleanversion.util.toBold
import br.com.torlalin.cleanversion.views.dialog.NextelDialogFragment
import java.text.DecimalFormat
import java.util.Locale

/**
 * Being sealed, the set of screens is closed to this file, so a when over a
 * ReactivationDialogFactory can be exhaustive without an else branch.
 */
internal sealed class ReactivationDialogFactory {
    abstract fun create(): NextelDialogFragment


    /**
     * Initial Dialog
     */
    class EligibleInitialDialog(
        private val entity: TrustfulReactivationInfo,
        private val eventHandler: EligibleInitialDialogEventHandler
    ) : ReactivationDialogFactory() {
        override fun create() = NextelDialogFragment.createDialog {
            // Inside the builder block, this is the fragment being configured, so the shared
            // header lands on the same dialog that the rest of the block sets up.
            setupDefaultHeader(this, entity)
            cancelable { false }
            // The context here can be null; message() then falls back to an empty text instead of
            // throwing.
            message { message(context) }
            verticalButtons {
                addButton(
                    context.reactivateLineTitle(),
                    eventHandler.onReactivate
                )
                addButton(
                    context.requestSecondCopyTitle(),
                    eventHandler.onSecondCopy
                )
                addButton(
                    context.copyBarCodeTitle(),
                    eventHandler.onCopyBarCode
                )
                addButton(
                    context.remindMeLaterTitle(),
                    eventHandler.onRemindLater
                )
            }
        }

        /**
         * Fills the string resource with the due date as month and year via DateUtils and the
         * total in pt-BR currency, so 1234.5 becomes roughly R$ 1.234,50. The filled text is then
         * parsed as HTML, so markup inside the resource renders as styling. A null context yields
         * Html.fromHtml of an empty string.
         */
        private fun message(context: Context?): Spanned {
            return Html.fromHtml(
                context?.getString(
                    R.string.reactivation_dialog_reason_message,
                    DateUtils.formatMonthYear(entity.lastBillDueDate),
                    DecimalFormat.getCurrencyInstance(
                        Locale("pt", "BR")
                    ).format(entity.lastBillTotalValue)
                ) ?: ""
            )
        }

        /**
         * Only this title goes through toBold, which sets the reactivate action apart from the
         * plain uppercase titles below it. toUpperCase without an argument uses the device's
         * default locale.
         */
        private fun Context.reactivateLineTitle() =
            getString(R.string.reactivation_action_reactivate_line).toUpperCase()
                .toBold()

        private fun Context.requestSecondCopyTitle() =
            getString(
                R.string.reactivation_action_request_second_copy
            ).toUpperCase()

        private fun Context.copyBarCodeTitle() =
            getString(R.string.reactivation_dialog_copy_barcode).toUpperCase()

        private fun Context.remindMeLaterTitle() =
            getString(R.string.reactivation_action_remind_me_later).toUpperCase()

    }

    class IneligibleInitialDialog(
        private val entity: TrustfulReactivationInfo,
        private val eventHandler: IneligibleInitialDialogEventHandler
    ) : ReactivationDialogFactory() {
        /**
         * Mirrors the eligible dialog, but it offers report payment instead of reactivate and adds
         * a negotiate bill action, for five buttons in total.
         */
        override fun create() = NextelDialogFragment.createDialog {
            setupDefaultHeader(this, entity)
            cancelable { false }
            message { message(context) }
            verticalButtons {
                addButton(
                    context.reportPaymentTitle(),
                    eventHandler.onReportPayment
                )
                addButton(
                    context.requestSecondCopyTitle(),
                    eventHandler.onSecondCopy
                )
                addButton(
                    context.copyBarCodeTitle(),
                    eventHandler.onCopyBarcode
                )
                addButton(
                    context.negotiateBillTitle(),
                    eventHandler.onNegotiateBill
                )
                addButton(
                    context.remindMeLaterTitle(),
                    eventHandler.onRemindLater
                )
            }
        }

        /**
         * Works like the eligible message() and differs only in the string resource, so both texts
         * take the same two arguments: the month-year date and the pt-BR currency value.
         */
        private fun message(context: Context?): Spanned {
            return Html.fromHtml(
                context?.getString(
                    R.string.reactivation_dialog_ineligible_reason_message,
                    DateUtils.formatMonthYear(entity.lastBillDueDate),
                    DecimalFormat.getCurrencyInstance(
                        Locale("pt", "BR")
                    ).format(entity.lastBillTotalValue)
                ) ?: ""
            )
        }

        /**
         * It is bolded like the reactivate button in the eligible dialog.
         */
        private fun Context.reportPaymentTitle() =
            getString(R.string.reactivation_action_report_payment).toUpperCase().toBold()

        /**
         * These helpers repeat the ones in EligibleInitialDialog because those are private to that
         * class. A changed title has to be edited in both places.
         */
        private fun Context.requestSecondCopyTitle() =
            getString(
                R.string.reactivation_action_request_second_copy
            ).toUpperCase()

        private fun Context.copyBarCodeTitle() =
            getString(R.string.reactivation_dialog_copy_barcode).toUpperCase()

        private fun Context.remindMeLaterTitle() =
            getString(R.string.reactivation_action_remind_me_later).toUpperCase()

        private fun Context.negotiateBillTitle() =
            getString(R.string.reactivation_action_negotiate_bill).toUpperCase()

    }

    /**
     * Loading Dialog
     */
    class Loading(private val entity: TrustfulReactivationInfo) : ReactivationDialogFactory() {
        /**
         * With no buttons and cancelable set to false, the user has no way out of this screen.
         * Closing it is left to whoever holds the fragment.
         */
        override fun create() = NextelDialogFragment.createDialog {
            setupDefaultHeader(this, entity)
            cancelable { false }
            // The elvis fallback keeps the loading text non-null when the context is missing.
            loading { context?.getString(R.string.trustfulreactivation_confirming) ?: "" }
        }
    }

    /**
     * Confirmation Dialog
     */
    class Confirmation(
        private val entity: TrustfulReactivationInfo,
        val onConfirm: () -> Unit,
        val onBack: () -> Unit
    ) : ReactivationDialogFactory() {


        /**
         * Confirm sits on the right in bold, and back sits in the center. Each one just calls the
         * lambda it was given.
         */
        override fun create() = NextelDialogFragment.createDialog {
            setupDefaultHeader(this, entity)
            cancelable { false }
            // Unlike the initial dialogs, this calls getString directly on the builder receiver,
            // with no null fallback around it.
            message { Html.fromHtml(getString(R.string.reactivation_dialog_confirmation_message)) }
            horizontalButtons {
                right(
                    getString(R.string.reactivation_action_confirm_reactivation).toUpperCase()
                        .toBold(), onConfirm
                )
                center(
                    getString(R.string.reactivation_action_confirmation_back).toUpperCase(),
                    onBack
                )
            }
        }
    }

    /**
     * Success Dialog
     */
    class Success(private val onOk: () -> Unit) : ReactivationDialogFactory() {
        /**
         * Success takes no entity, so it skips setupDefaultHeader. It sets its own icon, title,
         * subtitle and a dark green header.
         */
        override fun create() = NextelDialogFragment.createDialog {
            icon { R.drawable.ic_reactivation_watch }
            title { getString(R.string.reactivation_dialog_success_title) }
            headerColor { R.color.dark_green }
            subtitle { getString(R.string.reactivation_dialog_success_subtitle) }
            cancelable { false }
            message { getString(R.string.reactivation_dialog_success_message) }

            horizontalButtons {
                center(
                    getString(R.string.ok_got_it).toUpperCase(), onOk
                )
            }
        }
    }

    class SuccessWithAutoDebit(
        private val onDoNotWantIt: () -> Unit,
        private val onWantIt: () -> Unit
    ) :
        ReactivationDialogFactory() {
        /**
         * Same header as Success, but the message differs and the user chooses between two
         * callbacks. Accepting goes on the right and declining goes in the center.
         */
        override fun create() = NextelDialogFragment.createDialog {
            icon { R.drawable.ic_reactivation_watch }
            title { getString(R.string.reactivation_dialog_success_title) }
            headerColor { R.color.dark_green }
            subtitle { getString(R.string.reactivation_dialog_success_subtitle) }
            cancelable { false }
            message { getString(R.string.reactivation_dialog_auto_debit_success_message) }

            horizontalButtons {
                right(
                    getString(R.string.trustfulreactivation_autodebit_i_want_it).toUpperCase(),
                    onWantIt
                )
                center(
                    getString(R.string.trustfulreactivation_autodebit_i_dont_want_it).toUpperCase(),
                    onDoNotWantIt
                )
            }
        }
    }

    /**
     * Error Dialog
     */
    class Error(val onTryAgain: () -> Unit, val onCancel: () -> Unit) :
        ReactivationDialogFactory() {
        override fun create() = NextelDialogFragment.createDialog {
            icon { R.drawable.ic_power_plug_layered }
            title { getString(R.string.reactivation_dialog_suspended_line) }
            // The header color comes from ColorProvider at build time, whereas the success screens
            // use a fixed color resource.
            headerColor { ColorProvider.errorColor().provide() }
            cancelable { false }
            message { Html.fromHtml(getString(R.string.reactivation_dialog_error_message)) }

            horizontalButtons {
                right(getString(R.string.try_again).toUpperCase(), onTryAgain)
                center(
                    getString(R.string.cancel).toUpperCase(),
                    onCancel
                )
            }
        }
    }

    /**
     * Sets only the icon, the title and the due-date subtitle. Header color, cancelability,
     * message and buttons stay with each caller. It affects the dialog only when called inside the
     * createDialog block that configures it.
     */
    protected fun setupDefaultHeader(dialog: NextelDialogFragment, entity: TrustfulReactivationInfo) {
        with(dialog) {
            icon { R.drawable.ic_power_plug_layered }
            title { getString(R.string.reactivation_dialog_suspended_line) }
            subtitle {
                getString(
                    R.string.reactivation_dialog_reason,
                    DateUtils.formatMonthYear(entity.lastBillDueDate)
                )
            }
        }
    }
}
