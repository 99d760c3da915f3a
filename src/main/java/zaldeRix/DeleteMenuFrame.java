package zaldeRix;

// DeleteMenuFrame:
//
// Analyzer declares a field of this type; nothing creates one.
//
class DeleteMenuFrame
{
}
