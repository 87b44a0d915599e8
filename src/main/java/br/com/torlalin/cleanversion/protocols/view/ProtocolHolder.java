/*
 * Binds one protocol row, filling three text views with the entry's hour, description and protocol
 * value.
 */
package br.com.torlalin.cleanversion.protocols.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.protocols.model.UserProtocol;
import br.com.torlalin.cleanversion.util.DateUtils;

public class ProtocolHolder extends RecyclerView.ViewHolder {
    private final TextView protocolView;
    private final TextView descriptionView;
    private final TextView hourView;

    public ProtocolHolder(View itemView) {
        super(itemView);
        hourView = itemView.findViewById(R.id.ra_hour);
        protocolView = itemView.findViewById(R.id.ra_protocol);
        descriptionView = itemView.findViewById(R.id.ra_decription);
    }

    public void bindValues(ProtocolAdapterItem item) {
        Context context = itemView.getContext();
        // The cast requires the adapter to give this holder only ProtocolItem instances.
        UserProtocol userProt = ((ProtocolItem) item).getProtocol();
        String hour = DateUtils.formatHHour(userProt.getDate());
        // The formatted hour and the protocol value are each inserted into a string resource, so
        // the text around them comes from the app's resources.
        String hourTxt = context.getString(R.string.protocol_hour, hour);
        hourView.setText(hourTxt);
        descriptionView.setText(userProt.getDescription());
        String protTxt = context.getString(R.string.protocol_desc, userProt.getProtocol());
        protocolView.setText(protTxt);
    }
}
