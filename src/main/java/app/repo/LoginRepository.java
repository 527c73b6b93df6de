package app.repo;

/**
 * The model side of the login screen's view model: the app's one data repository (data.Repository)
 * is handed to it as this type by AppViewModelFactory.
 */
public interface LoginRepository {
}
