package repository;

import data.DataModel;

/** The app's data repository as the recognition and translation screens' view model holds it. */
public class OcrRepository extends DataModel {
}
