/*
 * Holds process-wide state that screens share through one lazily created instance: the search
 * filters, the selected species and use, and two parallel lists of section titles and section
 * texts. Writers such as ExpandedList fill the two lists in pairs, and readers fetch entries from
 * both by the same index.
 */
package org.cyberio.afdb.agroforestreedatabase;

import java.util.ArrayList;
import java.util.List;

public class GlobalVariables {
    private String searchname;
    private static  GlobalVariables instance;
    // the search form's first entry, which means no country was chosen
    private String country = "----Select Country----";
    private String origin;
    private String searchletter;
    private List<String> searchuse;
    private String use_title;
    /**
     * 0 by default, which DatabaseAccess reads as no use filter.
     */
    private int use_id;

    /**
     * 0 by default. It is passed straight to getSpeciesDetails.
     */
    private int species_id;
    private String speciesname;
    /**
     * titles and content are parallel. setTabTitle and setTabContent each append, so entry i of
     * one belongs with entry i of the other.
     */
    private ArrayList<String> titles=new ArrayList<String>();
    private ArrayList<String> content=new ArrayList<String>();

    public int getspecies_id(){
        return species_id;
    }
    public void setspecies_id(int species_id){
        this.species_id=species_id;
    }

    public int getuse_id(){
        return use_id;
    }
    public void setuse_id(int use_id){
        this.use_id=use_id;
    }
    public String get_searchletter(){
        return searchletter;
    }
    public void set_searchletter(String letter){
        this.searchletter=letter;
    }
    public String getuse_title(){
        return use_title;
    }
    public void setuse_title(String use_title){
        this.use_title=use_title;
    }

    public String getspeciesname(){
        return speciesname;
    }

    public void setspeciesname(String speciesname){
        this.speciesname=speciesname;
    }
    public String getTabContent(int pos) {
        // Throws IndexOutOfBoundsException for any pos outside the list.
        return content.get(pos);
    }
    public void setTabContent(String content) {
       this.content.add(content);
    }
    public String getTabTitle(int pos) {
        return titles.get(pos);
    }
    public void setTabTitle(String title) {
        this.titles.add(title);
    }
    public void resetcontent(){
        // New lists replace the old ones rather than clearing them, so lists obtained earlier from
        // getAllTitles or getContentArray keep their old entries.
        titles=new ArrayList<String>();
        content=new ArrayList<String>();
    }
    public String getspeciesorigin(){
        return origin;
    }
    public void setspeciesorigin(String origin){
        this.origin=origin;
    }

    public String getsearchcountry(){
        return country;
    }
    public void setsearchcountry(String ctry){
        this.country=ctry;
    }
    public String getsearchspecies(){
        return searchname;
    }
    public ArrayList<String> getAllTitles(){
        // Returns the live list, so later setTabTitle calls show up in it until resetcontent swaps
        // the list out.
        return titles;
    }
    public ArrayList<String> getContentArray(){
        return content;
    }
    public void setsearchspecies(String searchname){
        this.searchname=searchname;
    }
    public List<String> getsearchuse(){
        return searchuse;
    }
    public void setsearchuse(List<String> searchuse){
        this.searchuse=searchuse;
    }
    /**
     * synchronized keeps two threads from each creating an instance on the first call.
     */
    public static synchronized GlobalVariables getInstance(){
        if(instance==null){
            instance=new GlobalVariables();
        }
        return instance;
    }
}
