package br.com.torlalin.cleanversion.changeplan.model;

/**
 * A section title ("Serviços padrão", "Extras") among the plan details of the advantages list.
 */
public class ChangePlanDetailsHeader implements ChangePlanDetailsResponse {

    private String title;

    public ChangePlanDetailsHeader(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}
