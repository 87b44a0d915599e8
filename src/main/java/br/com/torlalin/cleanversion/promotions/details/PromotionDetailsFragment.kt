/*
 * Shows one promotion's details in a list under a header, driven by a PromotionsViewModel shared
 * at activity scope. The selected-promotion observer stores the promotion and picks an adapter by
 * contract status, and the adapters' buttons call back into the view model or open dialogs. The
 * loading, cancelation, contract and processing observers toggle a spinner or show popups, each
 * filled by a director into a DialogPopupDetailsBuilder. The stored promotion is the state that
 * every dialog and retry reads, and a dialog appears only while both it and the context are
 * present.
 */
package br.com.torlalin.cleanversion.promotions.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupDetailsBuilder
import br.com.torlalin.cleanversion.promotions.ProcessingEvent
import br.com.torlalin.cleanversion.promotions.PromotionsViewModel
import br.com.torlalin.cleanversion.promotions.domain.Promotion

class PromotionDetailsFragment : Fragment() {
    private lateinit var viewModel: PromotionsViewModel

    /**
     * Set only by the selected-promotion observer, so it stays null until the first emission, and
     * no dialog is shown while it is null.
     */
    private var promotion : Promotion? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_promotion_list_with_header, container, false)

    /**
     * The header text and layout manager are set before the observers are registered, so any
     * content update triggered by the view model finds a configured RecyclerView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<TextView>(R.id.text_view_header).setText(R.string.sale_details_list_header)
        setupRecyclerView()
        setupViewModel()
    }

    private fun setupRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@PromotionDetailsFragment.context)
        }
    }

    private fun setupViewModel() {
        // Scoping to the activity instead of this fragment returns the PromotionsViewModel
        // instance that other fragments of the same activity get, which is how the selected
        // promotion reaches this screen.
        viewModel = ViewModelProviders.of(activity!!).get(PromotionsViewModel::class.java)
        viewModel.apply {
            observeSelectedPromotion(this@PromotionDetailsFragment, Observer {
                promotion = it
                updateContent()
            })
            observeStartLoading(this@PromotionDetailsFragment, Observer { startLoading() })
            observeStopLoading(this@PromotionDetailsFragment, Observer { stopLoading() })
            observeCancelationSuccess(this@PromotionDetailsFragment, Observer { displayCancelSuccessDialog() })
            // Both error dialogs offer a retry that repeats the failed call with the current
            // promotion, and the emitted value is the message shown.
            observeCancelationError(this@PromotionDetailsFragment, Observer {
                displayCancelDialogError(it) { viewModel.cancelPromotion(promotion!!) }
            })
            observeContractError(this@PromotionDetailsFragment, Observer {
                displayCancelDialogError(it) { viewModel.contractPromotion(promotion!!) }
            })
            observeRequestProcessingEvent(this@PromotionDetailsFragment, Observer{
                displayProcessingDialog(it)
            })
        }
    }

    /**
     * The director resolves event.messageId as a string resource, and the dialog's single button
     * goes to the view model's home-screen handler.
     */
    private fun displayProcessingDialog(event: ProcessingEvent){
        val builder = DialogPopupDetailsBuilder()

        context?.let {ctx ->
            promotion?.let{
                PromotionProcessingDialogDirector(ctx, it, event.messageId, viewModel::onGoToHomeScreenClicked).construct(builder)
                context?.let{dialogContext->builder.buildDialog(dialogContext).show()}
            }
        }
    }

    private fun startLoading(){
        view!!.findViewById<View>(R.id.image_view_loading).visibility = View.VISIBLE
    }

    private fun stopLoading(){
        view!!.findViewById<View>(R.id.image_view_loading).visibility = View.GONE
    }

    /**
     * Picks the adapter from the promotion. Null goes to setupEmptyView, isContracted true gets
     * ContractedAdapter with a cancel action, and anything else gets NonContractedAdapter with a
     * contract action and a "not now" action that presses back.
     */
    private fun updateContent(){
        view!!.findViewById<View>(R.id.image_view_loading).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.text_view_header).visibility = View.VISIBLE
        if(promotion == null)
            setupEmptyView()
        else if(promotion!!.isContracted)
            updateContentContractedSale()
        else
            updateContentNonContractedSale()
    }

    private fun  updateContentNonContractedSale(){
         view!!.findViewById<RecyclerView>(R.id.recycler_view).apply {
                 adapter = NonContractedAdapter(promotion,
                                          contractListener ={viewModel.contractPromotion(promotion!!)},
                                          notNowListener ={ activity?.onBackPressed() }
             )
        }
    }

    private fun  updateContentContractedSale(){
    view!!.findViewById<RecyclerView>(R.id.recycler_view).apply {
        adapter = ContractedAdapter(promotion,
            cancelListener ={ displayCancelDialog() }
        )
    }
}

    /**
     * The view model is told about the confirmation request before the dialog is built, and
     * confirming calls cancelPromotion, whose outcome comes back through the cancelation success
     * or error observers.
     */
    private fun displayCancelDialog(){
        viewModel.onPromotionCancelConfirmationRequested()
        val builder = DialogPopupDetailsBuilder()

        context?.let {ctx ->
            promotion?.let{
                PromotionCancelationDialogDirector(ctx, it){viewModel.cancelPromotion(promotion!!)}.construct(builder)
                context?.let{dialogContext->builder.buildDialog(dialogContext).show()}
            }
        }
    }

    /**
     * Public, with a no-op default, so a caller that passes no action hands the error director an
     * empty callback.
     */
    fun displayCancelDialogError(message: String, action: () -> Unit = {}){
        val builder = DialogPopupDetailsBuilder()

        context?.let {ctx ->
            promotion?.let{
                PromotionCancelationErrorDirector(ctx, it, message){action()}.construct(builder)
                context?.let{dialogContext->builder.buildDialog(dialogContext).show()}
            }
        }
    }

    private fun displayCancelSuccessDialog(){
        val builder = DialogPopupDetailsBuilder()

        context?.let {ctx ->
            promotion?.let{
                PromotionCancelationSuccessDialogDirector(ctx, it, viewModel::onGoToHomeScreenClicked).construct(builder)
                context?.let{dialogContext->builder.buildDialog(dialogContext).show()}
            }
        }
    }
    private fun setupEmptyView() {

    }


}
