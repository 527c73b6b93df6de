package repository;

/**
 * The app's data repository (data.Repository) as the bind-phone and camera screens' view models
 * take it from AppViewModelFactory.
 */
public interface AasDataRepository {
}
