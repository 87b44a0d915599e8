/*
 * Builds the non-cancelable information dialogs for the home data dashboard: call info, throttling
 * info and a Thab notice. Each subclass of the sealed factory holds its button callbacks from its
 * constructor. Its create() then fills a NextelDialogFragment through the createDialog builder
 * block, in this order: header icon and title, header color, message, optional content rows, and
 * horizontal buttons. No state is shared between subclasses, and each create() call returns a
 * fresh fragment built from those stored values.
 */
package br.com.torlalin.cleanversion.home.datadashboard.dialog

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.thab.model.Thab
import br.com.torlalin.cleanversion.thab.model.ThabResult
import br.com.torlalin.cleanversion.util.DateUtils
import br.com.torlalin.cleanversion.util.StringUtils
import br.com.torlalin.cleanversion.util.toBold
import br.com.torlalin.cleanversion.views.dialog.NextelDialogFragment

/**
 * Sealed, so a `when` over the dialog kinds must cover every subclass listed here.
 */
sealed class HomeDashboardDialogFactory {

    abstract fun create(): NextelDialogFragment

    class CallInfoDialog(val onGotIt: () -> Unit) : HomeDashboardDialogFactory() {
        override fun create(): NextelDialogFragment {
            return NextelDialogFragment.createDialog {
                setupDefaultCallInfoHeader(this)
                headerColor { R.color.bleu_de_france }
                cancelable { false }
                // The fragment's context can be null here, in which case message() yields an empty
                // string rather than failing.
                message { message(context) }
                horizontalButtons {
                    // The label is upper-cased and then bolded, and onGotIt is passed directly as
                    // the click handler.
                    right(
                        getString(R.string.ok_got_it).toUpperCase().toBold(),
                        onGotIt
                    )
                }
            }
        }

        /**
         * `with` runs icon and title with the fragment as receiver; the value the expression
         * returns is not used by create().
         */
        private fun setupDefaultCallInfoHeader(dialogFragment: NextelDialogFragment) =
                with(dialogFragment) {
                    icon { R.drawable.ic_call_info_popup }
                    title { getString(R.string.network_consumption_plan_control_dialog_title) }
                }

        /**
         * Returns "" when context is null, because orEmpty turns the null from the safe call into
         * an empty string.
         */
        private fun message(context: Context?) =
                context?.getString(R.string.call_info_text).orEmpty()

    }

    class CallThrottlingDialog(val onGotIt: () -> Unit, val onWait: () -> Unit) : HomeDashboardDialogFactory() {
        override fun create(): NextelDialogFragment {
            return NextelDialogFragment.createDialog {
                setupDefaultThrottlingInfoHeader(this)
                headerColor { R.color.bleu_de_france }
                cancelable { false }
                message { message(context) }
                horizontalButtons {
                    right(
                        getString(R.string.data_dashboard_dialog_extra_packages)
                                .toUpperCase()
                                .toBold(), onGotIt
                    )
                    // Unlike the bolded right action, this label is tinted by a color span that
                    // runs from index 0 to length, so it covers every character.
                    left(SpannableString(getString(R.string.throttling_info_wait_text)
                            .toUpperCase()).apply {
                        setSpan(ForegroundColorSpan(resources.getColor(R.color.davy_gray)),
                                0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }, onWait)
                }
            }
        }

        private fun setupDefaultThrottlingInfoHeader(dialogFragment: NextelDialogFragment) =
                with(dialogFragment) {
                    icon { R.drawable.ic_throttling_info_popup }
                    title { getString(R.string.throttling_info_title) }
                }

        private fun message(context: Context?) =
                context?.getString(R.string.throttling_info_text).orEmpty()
    }

    /**
     * The thab inside thabResult supplies the displayed value, the due date and the argument later
     * given to onPayNow.
     */
    class CallThabDialog(val thabResult: ThabResult,
                         val onGotIt: () -> Unit,
                         val onPayNow: (thab: Thab) -> Unit
    ) : HomeDashboardDialogFactory() {
        override fun create(): NextelDialogFragment {
            return NextelDialogFragment.createDialog {
                setupDefaultThabInfoHeader(this)
                headerColor { R.color.blue_de_france }
                cancelable { false }
                message { message() }
                // Label/value pairs are added value first, then due date. Labels come from the
                // application context, not the fragment's context.
                val contents = arrayListOf<kotlin.Pair<CharSequence, CharSequence>>().apply {
                    add(Pair(
                            CleanVersionApplicationConfig.getApplicationContext().getString(R.string.thab_popup_thab_value).orEmpty(),
                            formatThabValue(thabResult)))
                    add(Pair(
                            CleanVersionApplicationConfig.getApplicationContext().getString(R.string.thab_popup_duedate).orEmpty(),
                            formatThabDueDate(thabResult)))

                }
                contentMessageRowOne { contents }
                horizontalButtons {
                    left(
                        SpannableString(getString(R.string.ok_i_got_it_uppercase)
                            .toUpperCase()).apply {
                            setSpan(ForegroundColorSpan(resources.getColor(R.color.davy_gray)),
                                    0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        },
                        onGotIt
                    )
                    // Wrapped in a lambda so the click passes the thab held by this factory
                    // instance to onPayNow.
                    right(
                        getString(R.string.pay_now)
                            .toUpperCase()
                            .toBold()) { onPayNow(thabResult.thab) }
                }
            }
        }


        /**
         * Formats the remaining amount as price text and inserts it into the thab_popup_value
         * format string. If that lookup yields null, the elvis operator falls back to an empty
         * SpannableString.
         */
        private fun formatThabValue(thabResult: ThabResult) =
                CleanVersionApplicationConfig.getApplicationContext().getString(R.string.thab_popup_value,
                        StringUtils.formatPriceToText(thabResult.thab.value.remaining))?.toBold() ?: SpannableString.valueOf("")


        /**
         * The due date is first converted to a long and then rendered as a two-digit day and month
         * with a four-digit year, separated by slashes.
         */
        private fun formatThabDueDate(thabResult: ThabResult) =
                DateUtils.formatDateUsingPattern(
                        DateUtils.convertDateToLong(thabResult.thab.dueDate), "dd/MM/yyyy"
                ).toBold()

        /**
         * The resource text is parsed as HTML, so any markup in it becomes styled spans. A null
         * lookup is parsed as "", which gives an empty Spanned.
         */
        private fun message(): Spanned {
            val textHtml = CleanVersionApplicationConfig.getApplicationContext().getString(R.string.thab_popup_text)
            return Html.fromHtml(textHtml.orEmpty())
        }


        private fun setupDefaultThabInfoHeader(dialogFragment: NextelDialogFragment) =
                with(dialogFragment) {
                    icon { R.drawable.ic_error_package_dialog }
                    title { getString(R.string.thab_popup_title) }
                }
    }

}
