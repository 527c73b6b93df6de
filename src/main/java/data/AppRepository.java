package data;

/**
 * The app's data repository (data.Repository) as the about, register and password screens' view
 * models take it from AppViewModelFactory.
 */
public interface AppRepository {
}
