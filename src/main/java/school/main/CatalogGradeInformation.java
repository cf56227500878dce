package school.main;

import data.ooimpl.CatalogImpl;

/**
 * 
 * catalog that holds the final grade information
 * 
 */
public class CatalogGradeInformation extends CatalogImpl{
	/**
	 * constructor
	 * @param c_cataloggrade name of the catalog
	 */
	public CatalogGradeInformation(String c_cataloggrade){
		super(c_cataloggrade);
	}
	/**
	 * @param subject to get the catalog
	 * @return catalog of the subject grades
	 */
	public CatalogSubjectGrade getCatalogSubjectGrade(String subject){
		
		if(!this.contains(subject,null)){			
			this.add(new CatalogSubjectGrade(subject), null);
		}
		try {
			return (CatalogSubjectGrade)this.get(subject, null, true);
		}
		catch (Exception E){
			return null; 
		}
		
	}
	
	@Override
	public boolean isEditable(){
		return true;
	}
}
