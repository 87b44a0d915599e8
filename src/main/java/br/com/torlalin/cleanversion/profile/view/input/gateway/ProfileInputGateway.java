/*
 * Builds the input-field settings for profile editing: each static method returns a new
 * ProfileInputData holding a validation regex, a title and an error message. The nickname field
 * accepts 1 to 15 characters of any kind, and the email field has no title.
 */
package br.com.torlalin.cleanversion.profile.view.input.gateway;

import br.com.torlalin.cleanversion.profile.view.input.model.ProfileInputData;

public class ProfileInputGateway {

    public static ProfileInputData getNicknameInputData() {
        ProfileInputData data = new ProfileInputData();
        data.setRegex(".{1,15}");
        data.setTitle("Apelido");
        data.setErrorMessage("Seu apelido deve ter entre 1 e 15 caracteres");
        return data;
    }

    public static ProfileInputData getEmailInputData() {
        ProfileInputData data = new ProfileInputData();
        data.setRegex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
        data.setTitle(null);
        data.setErrorMessage("Formato de e-mail inválido");
        return data;
    }
}
