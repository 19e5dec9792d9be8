package com.quasato.android.jobseeker_activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.custom_dialogs.SweetAlertDialog;
import com.quasato.android.ShankApplication;
import com.quasato.android.Utils.Utils;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.utility.CustomSpinnerAdapter;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All state lives in static fields, so it is shared by every instance of this activity and its
 * fragments and survives until the process ends.
 */
public class EditProfileTabs_In_JobSeekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface
{	
	static String filemanagerstring;
	static String selectedImagePath;
	static String[] locations,nationalityName,technical,currencyName,education;
	static String company_logo;
	static String[] education_ID;
	static String[] locations_ID,currencyID,technical_ID;
	static String[] nationality_ID;
	static int column_index;
	static String imagePath;
	public static String parentId;
	 static int currentEvent = -1;

	public static SqliteDataHelper sqlLiteObject;
	
	public static Uri myLocalImageUri;
	public static byte[] byteArray;
	static String image_url;
	public static String jobSeekerProfilCreated = "0";

	public static boolean isFreshGradjuate = false;
	
	public static String currentCurrency=null;
	public static String expectedCurrency=null;
	
	public static Spinner currentSalaryCurrencySpinners,expectedSalaryCurrencySpinners;
	static int currencyIndex=0,excurrencyIndex=0;
	
	public static ImageView imgView;
	static String current_ctc_currency,expected_ctc_currency;
	
	public static String byteData = "";
	
	public static ProgressDialog mProgress;
	
	static boolean currencySelected=false;

	public static class DummySectionFragment extends Fragment implements AdapterView.OnItemSelectedListener
	{		
		@Override
		public void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
			super.onActivityResult(requestCode, resultCode, intent);

			switch (requestCode) {
			case 0:
				if (resultCode == Activity.RESULT_OK) {
					try {
						
						
						// Request code 0 is the camera. The "data" extra holds the returned
						// bitmap, which is written to MediaStore to get a content URI.
						final Bitmap photo = (Bitmap) intent.getExtras().get("data");

						// CALL THIS METHOD TO GET THE URI FROM THE BITMAP
						Uri tempUri = getImageUri(getActivity().getApplicationContext(), photo);

						myLocalImageUri = tempUri;
						
						// Recycling must happen after getImageUri, because insertImage still needs
						// the pixels.
						if(photo !=null)
							photo.recycle();
						

						// Reads the file path of the inserted image from its DATA column and
						// decodes that file for display and upload.
						Cursor c =getActivity().getApplicationContext().getContentResolver().query(myLocalImageUri, null,
								null, null, null);
						c.moveToFirst();
						int index = c.getColumnIndex(MediaStore.Images.Media.DATA);
						String filePath = c.getString(index);
						
						 File file =  new File(filePath);
						 Bitmap bitmap = Utils.decodeBitmapUsingFile(file);
						 convertBitmapTakenFromGalleryToBytes(bitmap);
						 
								imgView.setImageBitmap(bitmap);

								// Both are cleared whenever a new local image is set.
								image_url=null;
								company_logo=null;
					} 
					
								
					catch (OutOfMemoryError o) {
						try {
							o.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						try {
							e.printStackTrace();
						} catch (Exception e2) {
							e2.printStackTrace();
						}

					}
				}
				break;

			case 1:
				try {
					if (resultCode == Activity.RESULT_OK) {
						Uri selectedImageUri = intent.getData();
						
						String type=selectedImageUri.toString();
						// Any URI whose text contains "http" or "picasa" is rejected before a path
						// is looked up.
						if(type.contains("http") || type.contains("picasa"))
						{
							new SweetAlertDialog(getActivity())
							.setContentText("Selected image is not valid").show();
							return;
						}
						else{
							myLocalImageUri = selectedImageUri;
						}

						try {
							filemanagerstring = selectedImageUri.getPath();
						} catch (Exception e2) {
							try {
								e2.printStackTrace();
							} catch (Exception e3) {
							}
						}

						try {
							selectedImagePath = getPath(selectedImageUri);
						} catch (Exception e) {
							try { 
								e.printStackTrace();

							} catch (Exception e2) {

							}

						}

						imagePath.getBytes();

						String bs=null;

						// The MediaStore DATA path takes precedence; the raw URI path is used only
						// when that lookup gave null.
						if (selectedImagePath != null) {
							bs=selectedImagePath;

						} else if (filemanagerstring != null) {
							bs = filemanagerstring;

						}
						
						if (bs != null) {
							try {
								File file = new File(bs);
								 Bitmap bitmap = Utils.decodeBitmapUsingFile(file);
								 
								
								 
										convertBitmapTakenFromGalleryToBytes(bitmap);
										imgView.setImageBitmap(bitmap);
										image_url=null;
										company_logo=null;
								
							}
							catch(OutOfMemoryError o)
							{
								try{
									o.printStackTrace();
								}
								catch(Exception e)
								{
								}
								
							} 
							
							catch (Exception e) {
								try{
									e.printStackTrace();
								}
								catch(Exception e1)
								{
								}
							}
						} else {
							Toast.makeText(getActivity(),
									"Unknown Image path", Toast.LENGTH_LONG).show();

						}
					}
				} catch (Exception e0) {
					e0.printStackTrace();

				}

				break;
			case 105:
			{
				try{
					if(isFreshGradjuate)
					{
						
						
					}
					else
					{
						
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				
				
			}
				break;
			// Preselects both salary currencies from the saved country. The search text is
			// "CountryName(Currency)", e.g. "Kenya(KES)". The first currencyName entry containing
			// it wins.
			case 1000:
			try{
				
				PrefManager.LoadData(getActivity());
				String id = PrefManager.sharedPreferences.getString("JobseekerContryId", "");
	
				String currncy = sqlLiteObject.getCurrency(id);
				String countryName = sqlLiteObject.getCountryNameFromCode(id);
				currncy = countryName+"("+currncy+")";
				
				 // This is set before the lookup, so it stays true even when no entry matches.
				 currencySelected = true;
				// currencyName is filled only by loadPersonal. If it is still null, no currency is
				// selected.
				if(sqlLiteObject.exists("master_currency") && currencyName!=null)
				{
					String currncyID = "";

					for(int i=0;i<currencyName.length;i++)
					{
						if(currencyName[i].contains(currncy))
						{
							currncyID = ""+i;
							break;
						}
					}
					
					// If no entry matched, currncyID is still "" and parseInt throws. The catch
					// below then leaves both spinners unchanged.
					currentCurrency = currencyName[Integer.parseInt(currncyID)];
					expectedCurrency = currencyName[Integer.parseInt(currncyID)];					
					current_ctc_currency = currentCurrency;						
					expected_ctc_currency = expectedCurrency;
					currencyIndex = Integer.parseInt(currncyID);
					excurrencyIndex = Integer.parseInt(currncyID);
					if(currentSalaryCurrencySpinners!=null)
						currentSalaryCurrencySpinners.setSelection(currencyIndex);

					if(expectedSalaryCurrencySpinners!=null)
						expectedSalaryCurrencySpinners.setSelection(excurrencyIndex);
				}
				
			}
			catch(Exception e)
			{
				e.printStackTrace();

			}
				break;
			}

		}
		 /**
		  * The dialog cannot be cancelled by touch or back; only the Ok button closes it.
		  */
		 public void displayDialog(String dialog)
	     {
	     	AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
	             alert.setTitle("Shank");  
	             alert.setMessage(dialog);
	             alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	             public void onClick(DialogInterface dialog,int whichButton) {
	             }});

	             AlertDialog mAlertDialog = alert.create();
	             mAlertDialog.setCanceledOnTouchOutside(false);
	             mAlertDialog.setCancelable(false);
	             mAlertDialog.show();
	     }
		 //Bitmap Helper Methods 
		 public Uri getImageUri(Context inContext, Bitmap inImage) {
			 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			 String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),  
					 inImage, "Title", null);
			 
			 return Uri.parse(path);
		 }

		 /**
		  * Also stores the path in the static imagePath. getColumnIndexOrThrow throws if the
		  * provider has no DATA column. managedQuery ties the cursor to the activity's lifecycle.
		  */
		 public String getPath(Uri uri) {
			 String[] projection = { MediaStore.Images.Media.DATA };
			 Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
			 column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			 cursor.moveToFirst();
			 imagePath=cursor.getString(column_index);
			 return cursor.getString(column_index);
		 }
		 
		/**
		 * Used to convert bitamp to byte array 
		 * @param bmp
		 */
		private static void convertBitmapTakenFromGalleryToBytes(Bitmap bmp)
		{
			// The image is compressed as JPEG at quality 50. byteArray holds the raw bytes, and
			// byteData holds the prefixed Base64 string sent as the image.
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 50, stream);
			
			byteArray = stream.toByteArray();
			
			// Base64.DEFAULT wraps its output with line breaks.
			byteData =  "data:image/gif;base64,"+Base64.encodeToString(byteArray, Base64.DEFAULT);
			
		}
		
		//Counts occurrences of a character in a string, -1 for null
		public int count(String str, char c) {
				if (str == null)
					return -1;
				else {
					int count = 0;

					for (int i = 0; i < str.length(); i++) {
						if (str.charAt(i) == c)
							count++;
					}
					return count;
				}

		}
		//fetch Data from API if the Data is not in Sqlite Database
		private void fetchDatafromAPI()
		{
			currentEvent = 9;
			NetworkRequestResponseClass call1 = new NetworkRequestResponseClass(getActivity());
    		call1.getNationality(getActivity(),1);
    		
		}
		//Dismisses the progress dialog and cancels pending requests of this fragment
		private void cancelFragemntAPI()
		{
			if(mProgress!=null)
				mProgress.dismiss();
			// Cancels requests queued with this fragment as their tag.
			ShankApplication.getInstance().cancelPendingRequests(this);
		}
		
		//Load personal
		public void loadPersonal()
		{
				//Chk Nationality
				if(sqlLiteObject.exists("nationality"))
				{
					//Chk Country
					if(sqlLiteObject.exists("country"))
					{
						//Chk State
						if(sqlLiteObject.exists("state"))
						{
							//Chk City
							if(sqlLiteObject.exists("city"))
							{
								//Chk Industry type
								if(sqlLiteObject.exists("industrytype"))
								{
									//Chk Locations
									if(sqlLiteObject.exists("locations"))
									{
										ArrayList<SqliteDAO> mDataLocations = new ArrayList<SqliteDAO>();
										List<SqliteDAO> mDataListLocations = sqlLiteObject.getLocationsList();
										
										// The ID and title arrays are parallel, so index i refers
										// to the same row in both.
										locations_ID = new String[mDataListLocations.size()];
										locations = new String[mDataListLocations.size()];
										
										for(int i=0;i<mDataListLocations.size();i++)
										{
											locations_ID[i] = mDataListLocations.get(i).getId();
											locations[i] = mDataListLocations.get(i).getTitle();
										}
										
										//Chk Educations
										if(sqlLiteObject.exists("education"))
										{
											ArrayList<SqliteDAO> mDataEducations= new ArrayList<SqliteDAO>();
											List<SqliteDAO> mDataListEducations = sqlLiteObject.getEducationList();
											
											education_ID = new String[mDataListEducations.size()];
											education = new String[mDataListEducations.size()];
											
											for(int i=0;i<mDataListEducations.size();i++)
											{
												education_ID[i] = mDataListEducations.get(i).getId();
												education[i] = mDataListEducations.get(i).getTitle();
											}
											//Chk Technical Expertise
											if(sqlLiteObject.exists("technical"))
											{
												ArrayList<SqliteDAO> mDataTechnical = new ArrayList<SqliteDAO>();
												List<SqliteDAO> mDataListTechnical = sqlLiteObject.getTechnicalList();
												
												technical_ID = new String[mDataListTechnical.size()];
												technical = new String[mDataListTechnical.size()];
												for(int i=0;i<mDataListTechnical.size();i++)
												{
													technical_ID[i] = mDataListTechnical.get(i).getId();
													technical[i] = mDataListTechnical.get(i).getTitle();
												}
												//Chk Nationality
												if(sqlLiteObject.exists("nationality"))
												{
													ArrayList<SqliteDAO> mDataNationalList = new ArrayList<SqliteDAO>();
													List<SqliteDAO> mDataListNationality = sqlLiteObject.getNationality();
													
													nationality_ID = new String[mDataListNationality.size()];
													nationalityName = new String[mDataListNationality.size()];
													
													for(int i=0;i<mDataListNationality.size();i++)
													{
														nationality_ID[i] = mDataListNationality.get(i).getId();
														nationalityName[i] = mDataListNationality.get(i).getTitle();
														
													}
													
												}
												//Chk Currency
												if(sqlLiteObject.exists("master_currency"))
												{
													ArrayList<SqliteDAO> mDataNationalList = new ArrayList<SqliteDAO>();
													List<SqliteDAO> mDataListCurrency = sqlLiteObject.getCurrencyList();
													
													currencyID = new String[mDataListCurrency.size()];
													currencyName = new String[mDataListCurrency.size()];
													
													for(int i=0;i<mDataListCurrency.size();i++)
													{
														currencyID[i] = mDataListCurrency.get(i).getId();
														// Entries read "id(title)". The case 1000 lookup
														// searches these strings, so their format must stay
														// in step with it.
														currencyName[i] = currencyID[i]+"("+mDataListCurrency.get(i).getTitle()+")";
														
													}
													if(currentSalaryCurrencySpinners!=null)
														currentSalaryCurrencySpinners.setAdapter(new CustomSpinnerAdapter(getActivity(),
																android.R.layout.simple_spinner_dropdown_item, currencyName,"Select"));
												
													if(expectedSalaryCurrencySpinners!=null)
														expectedSalaryCurrencySpinners.setAdapter(new CustomSpinnerAdapter(getActivity(),
																android.R.layout.simple_spinner_dropdown_item, currencyName,"Select"));
												
													// An index of -1 means no selection is applied. Both
													// indexes start at 0.
													if(currencyIndex!=-1 && currentSalaryCurrencySpinners!=null)
														currentSalaryCurrencySpinners.setSelection(currencyIndex);

													if(excurrencyIndex!=-1 && expectedSalaryCurrencySpinners!=null)
														expectedSalaryCurrencySpinners.setSelection(excurrencyIndex);
												}

												//Chk Jobseeker profile created
												if(jobSeekerProfilCreated.equals("1"))
												{
													parentId = PrefManager.sharedPreferences.getString("parentId", "");
													currentEvent=20;
													NetworkRequestResponseClass call1 = new NetworkRequestResponseClass(getActivity());
										    		call1.editJobseekerProfile(getActivity());
												}
												
											}
											else
											{
												currentEvent = 19;
												NetworkRequestResponseClass call1 = new NetworkRequestResponseClass(getActivity());
									    		call1.getTechanical(getActivity(),1);
											}
										}
										else
										{
											currentEvent = 18;
											NetworkRequestResponseClass call1 = new NetworkRequestResponseClass(getActivity());
								    		call1.getEducation(getActivity(),1);
										}
									}
									else
									{
										currentEvent = 17;
										NetworkRequestResponseClass call1 = new NetworkRequestResponseClass(getActivity());
							    		call1.getLocations(getActivity(),1);
									}
									
								}
								else
								{
									fetchDatafromAPI();
								}
							}
							else
							{
								fetchDatafromAPI();
							}
						}
						else
						{
							fetchDatafromAPI();
						}
					}
					else
					{
						fetchDatafromAPI();
					}
				}
				else
				{
					fetchDatafromAPI();
				}
			
				
			
		}
		
	}

}
