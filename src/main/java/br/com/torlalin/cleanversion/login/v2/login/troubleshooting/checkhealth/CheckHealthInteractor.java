/*
 * Asks AccessRepository for service health through one shared instance and turns the reply into a
 * success or error callback. The repository answers with a map keyed by path, and only the
 * "/health" entry decides the outcome.
 */
package br.com.torlalin.cleanversion.login.v2.login.troubleshooting.checkhealth;

import br.com.torlalin.cleanversion.auth.source.AccessRepository;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import java.util.Map;

/**
 * Interactor that will be responsible to check the service health status
 */

public class CheckHealthInteractor {

  private static CheckHealthInteractor INSTANCE;

  /**
   * Because the interactor is shared, every caller uses this one repository instance.
   */
  private final AccessRepository repository = new AccessRepository();

  // Creates an instance
  public static CheckHealthInteractor getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new CheckHealthInteractor();
    }
    return INSTANCE;
  }

  // Constructor
  private CheckHealthInteractor() {
  }

  public interface ErrorCallback {
    void checkHealthInteractorOnError();
  }

  public interface SuccessCallback {
    void onSuccess();
  }

  /**
   * The "/health" value true calls success; false, a missing entry, or a repository error calls
   * the error callback. For example, a reply of {"/health": false} ends in
   * checkHealthInteractorOnError. Either callback may be null, and that outcome is then silent.
   */
  public void checkHealth(SuccessCallback successCallback, ErrorCallback errorCallback) {
    repository.requestHealthStatus(new BaseRepository.RepositoryCallback<Map<String, Boolean>>() {
      @Override
      public void onResult(Map<String, Boolean> accessServicesMap) {
        Boolean result = accessServicesMap.get("/health");
        if (result == null) {
          callErrorCallback(errorCallback);
          return;
        }

        if (result) {
          if (successCallback != null) {
            successCallback.onSuccess();
          }
          return;
        }

        callErrorCallback(errorCallback);
      }

      @Override
      public void onError(RemoteError error) {
        callErrorCallback(errorCallback);
      }
    });
  }

  private void callErrorCallback(ErrorCallback errorCallback) {
    if (errorCallback != null) {
      errorCallback.checkHealthInteractorOnError();
    }
  }
}
