package br.com.torlalin.cleanversion.pointsservice;

/**
 * The services portal's error screen: trying again opens the portal screen anew.
 */
public class ErrorFragment extends br.com.torlalin.cleanversion.fragment.ErrorFragment {

    public ErrorFragment() {
        retry(v -> requireActivity().recreate());
    }
}
