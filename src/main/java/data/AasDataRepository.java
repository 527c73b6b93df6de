package data;

/**
 * The app's data repository (data.Repository) as the main tabs' and the VIP pages' view models take
 * it from AppViewModelFactory.
 */
public interface AasDataRepository {
}
