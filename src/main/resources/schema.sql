-- Situations of materiel at sites (typesite: 1 piezometer, 2 pluviometer, 3 qualitometer, 4 hydrometric
-- station, 5 production, 6 distribution, 7 installation); dtefin is null while the situation holds.
create table mat_centrales_situations (
    idsituation serial primary key,
    idcentrale integer,
    dtesituation timestamp,
    dtefin timestamp,
    etat integer,
    typesite integer,
    codesite integer,
    idevenement integer,
    commentaire text,
    dtemaj timestamp,
    login varchar(50)
);
create table mat_capteurs_situations (
    idsituation serial primary key,
    idcapteur integer,
    dtesituation timestamp,
    dtefin timestamp,
    etat integer,
    typesite integer,
    codesite integer,
    idevenement integer,
    commentaire text,
    dtemaj timestamp,
    login varchar(50)
);
create table mat_batteries_situations (
    idsituation serial primary key,
    idbatterie integer,
    dtesituation timestamp,
    dtefin timestamp,
    etat integer,
    typesite integer,
    codesite integer,
    idevenement integer,
    commentaire text,
    dtemaj timestamp,
    login varchar(50)
);
create table mat_telecom_situations (
    idsituation serial primary key,
    idtelecom integer,
    dtesituation timestamp,
    dtefin timestamp,
    etat integer,
    typesite integer,
    codesite integer,
    idevenement integer,
    commentaire text,
    dtemaj timestamp,
    login varchar(50)
);
create table mat_sim_situations (
    idsituation serial primary key,
    idsim integer,
    dtesituation timestamp,
    dtefin timestamp,
    etat integer,
    typesite integer,
    codesite integer,
    idevenement integer,
    commentaire text,
    dtemaj timestamp,
    login varchar(50)
);
create table mat_equipements_situations (
    idsituation serial primary key,
    idequipement integer,
    dtesituation timestamp,
    dtefin timestamp,
    etat integer,
    typesite integer,
    codesite integer,
    idevenement integer,
    commentaire text,
    dtemaj timestamp,
    login varchar(50)
);
create table mat_divers_situations (
    idsituation serial primary key,
    id integer,
    dtesituation timestamp,
    dtefin timestamp,
    etat integer,
    typesite integer,
    codesite integer,
    idevenement integer,
    commentaire text,
    dtemaj timestamp,
    login varchar(50)
);
create table mat_equipements_photos (
    idphoto integer primary key,
    idequipement integer not null,
    emplacement text not null,
    commentaire text
);
create table mat_cles (
    id numeric primary key,
    nom text,
    fournisseur numeric,
    numeroserie text
);
create table utilisateurs (
    login varchar(50) primary key,
    admin varchar(1),
    contributeur numeric
);
create table utilisateurs_habilitations (
    login varchar(50) not null,
    habilitation varchar(50) not null
);
-- Events of piezometers (in the stations' domain): the materiel of an event is that of its piezometer.
create table piezometres_evenements (
    codeevenement integer primary key,
    codepiezometre integer not null,
    dateevenement timestamp
);
-- Materiel types, filed by category (champ: MAT_SITUATIONS_STATE, MAT_TYPE).
create table mat_types (
    id serial primary key,
    champ varchar(50) not null,
    libelle varchar(255) not null,
    login varchar(50)
);
create table mat_regles_parametrage (
    id serial primary key,
    libelle varchar(255) not null,
    valeur text,
    login varchar(50)
);
create table mat_fournisseurs (
    idfournisseur serial primary key,
    nom varchar(255) not null
);
create table mat_compteurs (
    idcompteur serial primary key,
    nom varchar(255)
);
-- Materiel of piezometry campaigns (typemateriel: central, sensor, ...).
create table mat_campagnes_materiels (
    idcampagne integer not null,
    typemateriel varchar(50) not null,
    idmateriel integer not null,
    primary key (idcampagne, typemateriel, idmateriel)
);
-- Materiel events and their types.
create table mat_evenements_types (
    id serial primary key,
    libelle text not null,
    dtemaj timestamp,
    login varchar(50)
);
create table mat_evenements (
    id serial primary key,
    idmateriel integer not null,
    idtype integer,
    dateevenement timestamp,
    commentaire text,
    idexploitation integer,
    dtemaj timestamp,
    login varchar(50)
);
-- Subscriptions and their situations at sites; idsituationsim links a mat_sim_situations.idsituation.
create table mat_abonnements (
    idabonnement integer primary key,
    administrateur integer
);
create table mat_abonnements_situations (
    idsituation serial primary key,
    idabonnement integer not null,
    dtesituation timestamp,
    dtefin timestamp,
    etat integer,
    typesite integer,
    codesite integer,
    idevenement integer,
    commentaire text,
    dtemaj timestamp,
    login varchar(50),
    idsituationsim integer
);
-- Various materiel types: categorie 1 = pump, 2 = counter; dtefin set when the type is closed.
create table mat_divers_types (
    idtype serial primary key,
    categorie integer,
    dtefin timestamp,
    dtemaj timestamp,
    login varchar(50)
);
-- Various materiel; idequipement: the equipment that holds it (null when free).
create table mat_divers (
    iddivers serial primary key,
    idtype integer,
    reference text,
    administrateur integer,
    idequipement integer,
    dtemaj timestamp,
    login varchar(50)
);
-- Various materiel (pumps, counters, ...) of an exploitation.
create table mat_divers_exploitations (
    iddivers integer not null,
    idexploitation integer not null,
    primary key (iddivers, idexploitation)
);
-- Materiel kinds (administrateur: the contributor code that administers the materiel).
create table mat_centrales (
    idcentrale integer primary key,
    reference varchar(100),
    numserie varchar(100),
    administrateur integer
);
create table mat_capteurs (
    idcapteur integer primary key,
    reference varchar(100),
    numserie varchar(100),
    administrateur integer
);
-- dureealimentation: supply duration in days; past it, an installed power supply is to replace.
create table mat_batteries (
    idbatterie integer primary key,
    reference varchar(100),
    numserie varchar(100),
    administrateur integer,
    dureealimentation integer
);
create table mat_telecom (
    idtelecom integer primary key,
    reference varchar(100),
    numserie varchar(100),
    administrateur integer
);
create table mat_sim (
    idsim integer primary key,
    reference varchar(100),
    numserie varchar(100),
    administrateur integer
);
-- Stations that a user monitors (in the maker's system, kept by the stations service).
create table utilisateurs_stations_suivies (
    login varchar(50) not null,
    typesite integer not null,
    codesite integer not null,
    primary key (login, typesite, codesite)
);
-- The current situation (dtefin null, latest dtesituation) of each materiel of every kind.
create view mat_situations_courantes (typemateriel, idsituation, idmateriel, dtesituation, dtefin, etat, typesite,
    codesite, idevenement, commentaire, dtemaj, login) as
select distinct on (1, 3) * from (
    select 'central', idsituation, idcentrale, dtesituation, dtefin, etat, typesite, codesite, idevenement, commentaire, dtemaj, login from mat_centrales_situations where dtefin is null
    union all select 'sensor', idsituation, idcapteur, dtesituation, dtefin, etat, typesite, codesite, idevenement, commentaire, dtemaj, login from mat_capteurs_situations where dtefin is null
    union all select 'powerSupply', idsituation, idbatterie, dtesituation, dtefin, etat, typesite, codesite, idevenement, commentaire, dtemaj, login from mat_batteries_situations where dtefin is null
    union all select 'telecom', idsituation, idtelecom, dtesituation, dtefin, etat, typesite, codesite, idevenement, commentaire, dtemaj, login from mat_telecom_situations where dtefin is null
    union all select 'sim', idsituation, idsim, dtesituation, dtefin, etat, typesite, codesite, idevenement, commentaire, dtemaj, login from mat_sim_situations where dtefin is null
    union all select 'equipment', idsituation, idequipement, dtesituation, dtefin, etat, typesite, codesite, idevenement, commentaire, dtemaj, login from mat_equipements_situations where dtefin is null
    union all select 'variousMateriel', idsituation, id, dtesituation, dtefin, etat, typesite, codesite, idevenement, commentaire, dtemaj, login from mat_divers_situations where dtefin is null
) s order by 1, 3, 4 desc;
-- Equipment (the Excel import writes it; its id comes from the file).
create table mat_equipements (
    idequipement integer primary key,
    typeequipement integer,
    centraleintegree boolean,
    capteurintegre boolean,
    telecomintegre boolean,
    batterieintegree boolean,
    diversintegre boolean,
    commentaire text,
    dateachat timestamp,
    dureegarantie integer,
    datefabrication timestamp,
    idfournisseur integer,
    numserie text,
    administrateur integer,
    dtemaj timestamp,
    login varchar(50),
    simintegree boolean,
    codereseau integer,
    reference text,
    dureealimentation integer,
    idfabricant bigint,
    jobexecutionid integer
);
